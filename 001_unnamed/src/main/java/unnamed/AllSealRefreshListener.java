package unnamed;

import com.syteria.signin.ui.activity.AllSealActivity;
import com.syteria.widget.PullToRefreshBase;

/**
 * Pull-to-refresh of the seal catalogue: asks for the first page again; the screen replaces its
 * list when the page arrives.
 */
public class AllSealRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final AllSealActivity activity;

    public AllSealRefreshListener(AllSealActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase refreshView) {
        activity.hasLoadedFirstPage = false;
        activity.sealKey = null;
        activity.sealService.requestSealGroupList(activity.sealService.getGeoInfo(), 1, null, activity.getServiceCallback());
    }

    public void onRefreshComplete(PullToRefreshBase refreshView) {
        // The screen stops the indicator when the page arrives.
    }
}
