package unnamed;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;

/**
 * Off the UI thread, asks the server for the album being edited; its answer (or its timeout) comes
 * back as message 999969, on which the screen rereads the cached album and refreshes the form.
 */
public class LoadAlbumTask implements Runnable {
    final QZoneNewAlbumActivity activity;

    public LoadAlbumTask(QZoneNewAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QZoneAlbumService.getInstance().queryAlbum(this.activity.getHandler(), this.activity.albumId, null);
    }
}
