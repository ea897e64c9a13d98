/*
 * Click handler for the empty state of the recommendation list.
 */
package unnamed;

import android.view.View;

import com.syteria.signin.ui.activity.RecommendSealActivity;

/**
 * A tap on the empty recommendation tab loads it again.
 */
public class RecommendSealEmptyClickListener implements View.OnClickListener {
    final RecommendSealActivity activity;

    public RecommendSealEmptyClickListener(RecommendSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until the list view exists; otherwise the reload goes through the list's
        // refreshing state rather than a direct request.
        if (this.activity.recommendListView != null) {
            this.activity.recommendListView.setRefreshing(true);
        }
    }
}
