package unnamed;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.widget.QZonePullToRefreshListView;

/**
 * Pull down refreshes the album's photo list, pull up loads the next page.
 */
public class PullToRefreshListener implements QZonePullToRefreshListView.OnRefreshListener {
    final QzoneTroopAlbumViewPhotoActivity activity;

    public PullToRefreshListener(QzoneTroopAlbumViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.tryRefresh();
    }

    @Override
    public void onGetMore() {
        this.activity.tryGetMore();
    }
}
