package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;

/**
 * A tap on the empty or failed view of the cover store's third tab: the tab loads its covers again
 * (the view then shows the loading text).
 */
public class EmptyViewClickListener7 implements View.OnClickListener {

    final QZoneCoverStoreThirdTabActivity activity;

    public EmptyViewClickListener7(QZoneCoverStoreThirdTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestRefresh();
    }
}
