package unnamed;

import android.widget.AbsListView;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;

/**
 * Scroll listener of a group album's photo list: when scrolling stops or flings within two rows
 * of the end, the screen loads the next page (doLoadMore sends nothing once the album has no
 * more pages).
 */
public class PhotoListScrollListener2 implements AbsListView.OnScrollListener {
    final QzoneTroopAlbumViewPhotoActivity activity;

    public PhotoListScrollListener2(QzoneTroopAlbumViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is idle, 2 is fling; touch scrolling (1) does not load.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            return;
        }
        if (view != null && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 2) {
            this.activity.tryGetMore();
        }
    }
}
