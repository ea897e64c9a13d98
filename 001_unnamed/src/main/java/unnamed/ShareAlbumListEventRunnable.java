package unnamed;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;

/**
 * Runs a share album service event on the UI thread: the albums changed (created, renamed, left
 * or deleted), so the list is rebuilt from the service's cache.
 */
public class ShareAlbumListEventRunnable implements Runnable {
    final QZoneShareAlbumListActivity activity;
    final Object sender;
    final int eventId;

    public ShareAlbumListEventRunnable(QZoneShareAlbumListActivity activity, Object sender, int eventId) {
        this.activity = activity;
        this.sender = sender;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.reloadShareAlbums();
    }
}
