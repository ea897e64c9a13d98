package unnamed;

import com.syteria.signin.ui.activity.AllSealActivity;
import com.syteria.widget.QZonePullToRefreshListView;

/**
 * Loading more of the seal catalogue at the end of the list: asks for the page after the last one,
 * identified by the key the last page came with. Refused until a first page has arrived.
 */
public class AllSealLoadMoreListener implements QZonePullToRefreshListView.OnLoadMoreListener {
    final AllSealActivity activity;

    public AllSealLoadMoreListener(AllSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(QZonePullToRefreshListView listView, QZonePullToRefreshListView.EventSource source) {
        if (!activity.hasLoadedFirstPage) {
            return false;
        }
        activity.sealService.requestSealGroupList(activity.sealService.getGeoInfo(), 2, activity.sealKey, activity.getServiceCallback());
        return true;
    }
}
