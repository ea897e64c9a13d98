package unnamed;

import com.syteria.signin.ui.activity.QZoneSealDetailActivity;
import com.syteria.signin.ui.widget.QZonePullToRefreshGridView;

/**
 * Reaching the end of a seal group's grid asks for the next page from the last page's cursor.
 * Nothing is asked before the first page has come.
 */
public class SealDetailLoadMoreListener implements QZonePullToRefreshGridView.OnLoadMoreListener {
    final QZoneSealDetailActivity activity;

    public SealDetailLoadMoreListener(QZoneSealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(QZonePullToRefreshGridView view, QZonePullToRefreshGridView.EventSource source) {
        if (!this.activity.hasLoadedFirstPage) {
            return false;
        }
        this.activity.sealService.requestSealList(this.activity.groupType, this.activity.sealService.getGeoInfo(),
                this.activity.sealGroup.getGroupId(), 2, this.activity.pageCursor, this.activity.getHandler());
        return true;
    }

    @Override
    public void onLoadMoreComplete(QZonePullToRefreshGridView view) {
        // The screen ends the footer itself when the page arrives (onSealResult).
    }
}
