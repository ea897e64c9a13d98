package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * Receives the album check made when the upload screen opens or its album changes: records whether
 * the album is valid and refreshes the photo count shown for it.
 */
public class UploadPhotoResultHandler extends Handler {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoResultHandler(QZoneUploadPhotoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != UploadPhotoAlbumQueryTask.MSG_ALBUM_QUERIED || activity.isFinishing()) {
            return;
        }
        QZoneUploadPhotoActivity.accessSetAlbumQueried(activity, msg.arg1 == 1);
        activity.refreshPhotoCount();
    }
}
