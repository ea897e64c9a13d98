package unnamed;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * Runs on the UI thread when the upload screen comes back: its state is told, and the photo
 * count, send button and video view are brought up to date.
 */
public class UploadPhotoResumeTask implements Runnable {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoResumeTask(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.uploadState == null) {
            return;
        }
        QZoneUploadPhotoActivity.accessOnStateResume(activity);
        activity.refreshPhotoCount();
        activity.refreshSendEnabled();
        activity.refreshVideoView();
    }
}
