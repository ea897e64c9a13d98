package unnamed;

import com.syteria.signin.ui.activity.RecommendSealActivity;
import com.syteria.widget.QZonePullToRefreshListView;

/**
 * Reaching the end of the recommendation list asks for the next page with the key of the last
 * answer.
 */
public class RecommendSealLoadMoreListener implements QZonePullToRefreshListView.OnLoadMoreListener {
    final RecommendSealActivity activity;

    public RecommendSealLoadMoreListener(RecommendSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(QZonePullToRefreshListView listView, QZonePullToRefreshListView.EventSource source) {
        this.activity.sealService.requestRecommendSealList(this.activity.sealService.getGeoInfo(), 8, 2,
                this.activity.sealKey, this.activity.sealId, this.activity.sealIdList,
                this.activity.getHandler());
        return true;
    }
}
