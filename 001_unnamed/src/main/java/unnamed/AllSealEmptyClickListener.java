package unnamed;

import android.view.View;

import com.syteria.signin.ui.activity.AllSealActivity;

/**
 * Tap on the seal catalogue's empty view: pulls the list, which asks for the first page again.
 */
public class AllSealEmptyClickListener implements View.OnClickListener {
    final AllSealActivity activity;

    public AllSealEmptyClickListener(AllSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listView != null) {
            activity.listView.setRefreshing(true);
        }
    }
}
