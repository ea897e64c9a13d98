package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;

/**
 * A tap on the empty or failed view of the cover store's second tab: the tab loads its covers again
 * (the view then shows the loading text).
 */
public class EmptyTipClickListener implements View.OnClickListener {

    final QZoneCoverStoreSecondTabActivity activity;

    public EmptyTipClickListener(QZoneCoverStoreSecondTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestRefresh();
    }
}
