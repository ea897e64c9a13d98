/*
 * Runnable that asks the album service to query an album. It passes a handler for the reply, the
 * current album's id (or null when no album is set) and the text now in the content editor. The
 * reply goes to the given handler, not to this object.
 */
package unnamed;

import android.os.Handler;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * 加载相册回调
 */
public class AlbumInfoCallback implements Runnable {
    final QZoneUploadPhotoActivity activity;
    final Handler handler;

    public AlbumInfoCallback(QZoneUploadPhotoActivity qZoneUploadPhotoActivity, Handler handler) {
        this.activity = qZoneUploadPhotoActivity;
        this.handler = handler;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg5noBu5Pb+yCKbKWKrkn2McZwUj254Qfc+xBqBdZQXTcjWtA1uiLPZ9XT2ngPxOEOwQjxkod08xRn75LJLqBqcXeie5s7hXgjFwjChxnhoqTtIEJaWJrB8Xx/9ETe3c8ug=");
        // contentEditText must be set by the time this runs, since its text is read with no check.
        QZoneAlbumService.getInstance().queryAlbum(this.handler, this.activity.albumInfo != null ? this.activity.albumInfo.getAlbumId() : null, this.activity.contentEditText.getText().toString());
    }
}
