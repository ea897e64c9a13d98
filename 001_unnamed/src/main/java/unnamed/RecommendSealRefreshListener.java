package unnamed;

import com.syteria.signin.ui.activity.RecommendSealActivity;
import com.syteria.widget.PullToRefreshBase;

/**
 * Pull down on the recommendation tab starts over: the paging key is dropped and the location is
 * asked for, whose answer (onGeoInfoResult) requests the first page.
 */
public class RecommendSealRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final RecommendSealActivity activity;

    public RecommendSealRefreshListener(RecommendSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.sealKey = null;
        this.activity.sealService.loadGeoInfo(this.activity.getHandler());
        if (this.activity.sealService.getGeoInfo() != null) {
            // The location is known already, so no answer comes: the first page is asked for now.
            this.activity.sealService.requestRecommendSealList(this.activity.sealService.getGeoInfo(), 8, 1,
                this.activity.sealKey, this.activity.sealId, this.activity.sealIdList,
                this.activity.getHandler());
        }
    }
}
