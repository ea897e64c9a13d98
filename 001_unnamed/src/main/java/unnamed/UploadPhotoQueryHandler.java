package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * Receives the album check made when an upload hit the album's limit: records the answer, then
 * tries the upload again, which this time shows the limit toast if the album is still over its
 * limit or invalid.
 */
public class UploadPhotoQueryHandler extends Handler {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoQueryHandler(QZoneUploadPhotoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != UploadPhotoAlbumQueryTask.MSG_ALBUM_QUERIED || activity.isFinishing()) {
            return;
        }
        activity.hideProgress();
        QZoneUploadPhotoActivity.accessSetAlbumQueried(activity, msg.arg1 == 1);
        QZoneUploadPhotoActivity.accessSetSubmitEnabled(activity, true);
        QZoneUploadPhotoActivity.accessSetLimitToastShown(activity, true);
        activity.doUpload();
    }
}
