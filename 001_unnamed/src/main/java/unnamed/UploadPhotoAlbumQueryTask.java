package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import java.util.ArrayList;

/**
 * Checks, off the UI thread, whether the album chosen on the upload screen still exists among the
 * user's cached albums, takes over its current photo count, and sends the answer to the given
 * handler as MSG_ALBUM_QUERIED with arg1 1 (valid) or 0. No album chosen, or no album list cached
 * yet, counts as valid.
 */
public class UploadPhotoAlbumQueryTask implements Runnable {
    public static final int MSG_ALBUM_QUERIED = 1;

    final QZoneUploadPhotoActivity activity;
    final Handler handler;

    public UploadPhotoAlbumQueryTask(QZoneUploadPhotoActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean valid = true;
        BusinessAlbumInfo albumInfo = activity.albumInfo;
        if (albumInfo != null && !TextUtils.isEmpty(albumInfo.albumId)) {
            long uin = LoginData.getInstance().getUin();
            QZoneAlbumService service = QZoneAlbumService.getInstance();
            ArrayList<AlbumCacheData> albums = service.loadAlbums(uin);
            if (albums != null && !albums.isEmpty()) {
                AlbumCacheData album = service.findAlbum(uin, albumInfo.albumId);
                valid = album != null;
                if (album != null) {
                    albumInfo.photoCount = album.albumnum;
                }
            }
        }
        if (handler != null) {
            handler.obtainMessage(MSG_ALBUM_QUERIED, valid ? 1 : 0, 0).sendToTarget();
        }
    }
}
