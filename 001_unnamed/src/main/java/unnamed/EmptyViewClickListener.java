package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.syteria.homepage.ui.activity.QZoneSubPageBase;

/**
 * A tap on the empty view of a list page loads the page again: the cover store's first tab
 * requests a refresh (which shows the loading text), a homepage sub page reloads.
 */
public class EmptyViewClickListener implements View.OnClickListener {

    final QZoneCoverStoreFirstTabActivity coverStore;

    final QZoneSubPageBase subPage;

    public EmptyViewClickListener(QZoneCoverStoreFirstTabActivity activity) {
        this.coverStore = activity;
        this.subPage = null;
    }

    public EmptyViewClickListener(QZoneSubPageBase page) {
        this.coverStore = null;
        this.subPage = page;
    }

    @Override
    public void onClick(View v) {
        if (this.coverStore != null) {
            this.coverStore.requestRefresh();
        } else {
            QZoneSubPageBase.reloadPage(this.subPage);
        }
    }
}
