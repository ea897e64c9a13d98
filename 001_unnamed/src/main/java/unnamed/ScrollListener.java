package unnamed;

import android.widget.AbsListView;

import com.syteria.album.ui.controller.BasePhotoModelController;

/**
 * When the photo list comes to rest with its last rows shown, the next page of photos is asked
 * for.
 */
public class ScrollListener implements AbsListView.OnScrollListener {
    final BasePhotoModelController controller;

    public ScrollListener(BasePhotoModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view != null && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 2) {
            this.controller.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
