package unnamed;

import android.widget.TextView;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.widget.AsyncImageView;

import java.util.Locale;

/**
 * Shows the chosen video on the upload screen, on the UI thread: video mode on, the video's cover,
 * and its expected upload size in MiB (e.g. 12.5M).
 */
public class UploadPhotoVideoViewTask implements Runnable {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoVideoViewTask(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.videoInfo == null) {
            return;
        }
        activity.showVideoMode();
        AsyncImageView cover = QZoneUploadPhotoActivity.accessVideoCover(activity);
        if (cover != null && activity.videoInfo.mCoverUrl != null) {
            cover.setAsyncImage(activity.videoInfo.mCoverUrl);
        }
        TextView limitText = QZoneUploadPhotoActivity.accessVideoLimitText(activity);
        if (limitText != null) {
            double mib = activity.videoInfo.mEstimateSize / 1024.0D / 1024.0D;
            limitText.setText(String.format(Locale.US, "%.1fM", mib));
        }
        activity.refreshSendEnabled();
    }
}
