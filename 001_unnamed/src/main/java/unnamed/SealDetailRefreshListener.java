package unnamed;

import com.syteria.signin.ui.activity.QZoneSealDetailActivity;
import com.syteria.widget.PullToRefreshBase;

/**
 * Pull down on a seal group asks for its first page again. Without a known location the location
 * is asked for first; its answer (onGeoInfoResult) requests the page.
 */
public class SealDetailRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final QZoneSealDetailActivity activity;

    public SealDetailRefreshListener(QZoneSealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.hasLoadedFirstPage = false;
        this.activity.pageCursor = null;
        if (this.activity.sealService.getGeoInfo() == null) {
            this.activity.sealService.loadGeoInfo(this.activity.getHandler());
            return;
        }
        this.activity.sealService.requestSealList(this.activity.groupType, this.activity.sealService.getGeoInfo(),
                this.activity.sealGroup.getGroupId(), 1, null, this.activity.getHandler());
    }
}
