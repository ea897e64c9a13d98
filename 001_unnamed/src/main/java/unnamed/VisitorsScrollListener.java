package unnamed;

import android.widget.AbsListView;

import com.syteria.album.ui.activity.QZoneAlbumVisitorsActivity;

/**
 * Loads the next page of album visitors when the list is scrolled to its last row and no load
 * is running.
 */
public class VisitorsScrollListener implements AbsListView.OnScrollListener {
    final QZoneAlbumVisitorsActivity activity;

    public VisitorsScrollListener(QZoneAlbumVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !QZoneAlbumVisitorsActivity.callIsLoading(activity)) {
            QZoneAlbumVisitorsActivity.callPerformLoadMore(activity);
        }
    }
}
