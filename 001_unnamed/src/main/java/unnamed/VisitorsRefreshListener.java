package unnamed;

import com.syteria.album.ui.activity.QZoneAlbumVisitorsActivity;
import com.syteria.widget.PullToRefreshBase;

/**
 * The pull gestures of the album visitors list: pulling down reloads the visitors, pulling up
 * loads the next page.
 */
public class VisitorsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final QZoneAlbumVisitorsActivity activity;

    public VisitorsRefreshListener(QZoneAlbumVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        QZoneAlbumVisitorsActivity.callPerformRefresh(activity);
    }

    @Override
    public void onLoadMore() {
        QZoneAlbumVisitorsActivity.callPerformLoadMore(activity);
    }
}
