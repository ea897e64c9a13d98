package unnamed;

import android.widget.AbsListView;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;

/**
 * When the shared album list comes to rest with its last row shown, the next page is asked for.
 */
public class ShareAlbumListScrollListener implements AbsListView.OnScrollListener {
    final QZoneShareAlbumListActivity activity;

    public ShareAlbumListScrollListener(QZoneShareAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view != null && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            this.activity.tryGetMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
