package unnamed;

import com.syteria.album.share.business.QZoneShareAlbumFeedService;
import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;

/**
 * First load of a share album's feed screen, on the normal background thread: the feeds cached
 * for the album are read, then on the UI thread the list shows them and the feeds are fetched
 * again from the server.
 */
public class FeedLoadTask implements Runnable {

    final QzoneShareAlbumFeedActivity activity;

    public FeedLoadTask(QzoneShareAlbumFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QZoneShareAlbumFeedService service = QzoneShareAlbumFeedActivity.getFeedService(this.activity);
        if (service != null) {
            service.refreshLocalCache();
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FeedLoadTask.this.activity.isFinishing()) {
                    return;
                }
                QzoneShareAlbumFeedActivity.refreshFromActivity(FeedLoadTask.this.activity);
                QzoneShareAlbumFeedActivity.reloadFeed(FeedLoadTask.this.activity);
            }
        });
    }
}
