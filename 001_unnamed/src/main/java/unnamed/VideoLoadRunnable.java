/*
 * Task that, when the activity's temp video file exists, builds the video info from the activity's
 * source, thumbnail and duration plus the path, size, clip range and keep-original flag given to
 * the constructor, then shows the video preview.
 */
package unnamed;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import java.io.File;

public class VideoLoadRunnable implements Runnable {
    final QZonePublishMoodActivity activity;
    final long endTime;
    final int height;
    final boolean keepOriginal;
    final long startTime;
    final String videoPath;
    final int width;

    public VideoLoadRunnable(QZonePublishMoodActivity qzonePublishMoodActivity, String str, int i, int i2, long j, long j2, boolean z) {
        this.activity = qzonePublishMoodActivity;
        this.videoPath = str;
        this.width = i;
        this.height = i2;
        this.startTime = j;
        this.endTime = j2;
        this.keepOriginal = z;
    }

    @Override
    public void run() {
        // Existence is checked on the activity's temp video path, not on videoPath.
        if (new File(QZonePublishMoodActivity.getTempVideoPath(this.activity)).exists()) {
            // Constructor values follow the three activity values in the order path, width,
            // height, start, end, keep-original.
            this.activity.videoInfo = QZoneVideoUtils.createVideoInfo(QZonePublishMoodActivity.getVideoSource(this.activity), QZonePublishMoodActivity.getVideoThumb(this.activity), QZonePublishMoodActivity.getVideoDuration(this.activity), this.videoPath, this.width, this.height, this.startTime, this.endTime, this.keepOriginal);
            this.activity.showVideoPreview();
            return;
        }
        // With the temp file missing, videoInfo keeps its previous value and only a toast appears.
        ToastUtil.show(2131365646);
    }
}
