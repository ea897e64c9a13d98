package unnamed;

import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.syteria.common.event.EventCenter;

import java.util.ArrayList;

/**
 * Reloads a shared album's cached photos off the UI thread. The list reaches the screen as its
 * "photo list updated" event (ShareAlbum, what 6) with the notify-unscroll flag: a reload that
 * clears the list drops selections that are gone, any other reload keeps the selection.
 */
public class LoadPhotosTask implements Runnable {
    /** Event of the shared album source that carries a reloaded photo list. */
    private static final int EVENT_PHOTO_LIST_UPDATED = 6;

    final QZoneSharePhotoManagementtActivity activity;
    private final boolean needClear;

    public LoadPhotosTask(QZoneSharePhotoManagementtActivity activity, boolean needClear) {
        this.activity = activity;
        this.needClear = needClear;
    }

    @Override
    public void run() {
        String albumId = QZoneSharePhotoManagementtActivity.getAlbumId(this.activity);
        ArrayList photos = QZoneShareAlbumService.getInstance().getPhotoList(albumId);
        if (photos == null) {
            photos = new ArrayList();
        }
        EventCenter.getInstance().post("ShareAlbum", EVENT_PHOTO_LIST_UPDATED, photos, Boolean.valueOf(!this.needClear));
    }
}
