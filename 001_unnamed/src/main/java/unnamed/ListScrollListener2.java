package unnamed;

import android.widget.AbsListView;

import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;

/**
 * Loads the next page of a shared album when the list comes to rest at its end.
 */
public class ListScrollListener2 implements AbsListView.OnScrollListener {
    final QZoneSharePhotoListActivity activity;

    public ListScrollListener2(QZoneSharePhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
            this.activity.tryGetMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
