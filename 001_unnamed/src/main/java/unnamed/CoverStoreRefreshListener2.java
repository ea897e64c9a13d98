package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;
import com.syteria.widget.PullToRefreshBase;

/**
 * Pull-to-refresh of the cover store's third tab: asks for the tab's topic list again; the answer
 * reaches the tab's handler, which stops the refresh.
 */
public class CoverStoreRefreshListener2 implements PullToRefreshBase.OnRefreshListener {
    /** The cover service's key of the third tab's lists. */
    private static final String TAB_KEY = "Tab_3";

    final QZoneCoverStoreThirdTabActivity activity;

    public CoverStoreRefreshListener2(QZoneCoverStoreThirdTabActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase refreshView) {
        QZoneBusinessService.getInstance().getCoverService().getCoverList(activity.getHandler(), TAB_KEY);
    }

    public void onRefreshComplete(PullToRefreshBase refreshView) {
        // The tab stops the indicator itself when the list arrives.
    }
}
