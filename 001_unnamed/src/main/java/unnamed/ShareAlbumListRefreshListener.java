package unnamed;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZonePullToRefreshListView;

/**
 * Pull down on the shared album list asks the screen for a fresh first page; pull up asks for the
 * next page.
 */
public class ShareAlbumListRefreshListener implements QZonePullToRefreshListView.OnRefreshListener {
    final QZoneShareAlbumListActivity activity;

    public ShareAlbumListRefreshListener(QZoneShareAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.tryRefresh();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        this.activity.tryGetMore();
    }
}
