/*
 * Runnable that asks QZoneAlbumService to query an album. It passes the handler that will get the
 * answer, the activity's current album id (null when no album is set) and the text now in its
 * content editor.
 */
package unnamed;

import android.os.Handler;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import mqq.app.MobileQQ;

public class AlbumInfoFetchTask implements Runnable {
    final QZoneUploadPhotoActivity activity;
    final Handler handler;

    public AlbumInfoFetchTask(QZoneUploadPhotoActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The album id and editor text are read when run() executes, not when the task is built,
        // so edits made in between are included.
        QZoneAlbumService.getInstance().queryAlbum(this.handler, this.activity.albumInfo != null ? this.activity.albumInfo.getAlbumId() : null, this.activity.contentEditText.getText().toString());
    }
}
