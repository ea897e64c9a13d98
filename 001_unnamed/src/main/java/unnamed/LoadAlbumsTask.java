package unnamed;

import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

import java.util.List;

/**
 * Reads the group's cached albums off the UI thread and hands them to the screen on the UI
 * thread.
 */
public class LoadAlbumsTask implements Runnable {
    final QZoneTroopAlbumListActivity activity;

    public LoadAlbumsTask(QZoneTroopAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final List albums = QZoneQunAlbumService.getInstance().getAlbumList(this.activity.getQunId());
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadAlbumsTask.this.activity.setAlbums(albums);
            }
        });
    }
}
