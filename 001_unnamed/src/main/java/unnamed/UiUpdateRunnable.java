package unnamed;

import android.text.TextUtils;

import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;

/**
 * Handles, on the UI thread, an event of the shared album service for the album the photo list
 * shows (the first argument is the album id): its photos changed (reload them), it was renamed
 * (new title), or the user left it (the list closes). Events of other albums are ignored.
 */
public class UiUpdateRunnable implements Runnable {
    final QZoneSharePhotoListActivity activity;
    final Object source;
    final int event;
    final Object[] args;

    public UiUpdateRunnable(QZoneSharePhotoListActivity activity, Object source, int event, Object[] args) {
        this.activity = activity;
        this.source = source;
        this.event = event;
        this.args = args;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        String albumId = args != null && args.length > 0 && args[0] instanceof String ? (String) args[0] : null;
        if (albumId != null && !TextUtils.equals(albumId, activity.albumId)) {
            return;
        }
        switch (event) {
            case QZoneShareAlbumService.EVENT_SHARE_PHOTO_LIST_DATA_CHANGE:
                activity.reloadPhotos();
                break;
            case QZoneShareAlbumService.EVENT_SHARE_ALBUM_NAME_CHANGE:
                if (args != null && args.length > 1 && args[1] instanceof String) {
                    activity.albumName = (String) args[1];
                    activity.setTitle(activity.albumName);
                }
                break;
            case QZoneShareAlbumService.EVENT_EXIT_SHARE_ALBUM:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
