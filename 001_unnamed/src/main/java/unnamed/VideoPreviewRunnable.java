/*
 * Task that fills the video preview from the activity's video info: it loads the cover image and,
 * when the video file exists, shows the formatted duration and resets the video layout.
 */
package unnamed;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import java.io.File;

public class VideoPreviewRunnable implements Runnable {
    final QZonePublishMoodActivity activity;

    public VideoPreviewRunnable(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void run() {
        // videoInfo is read with no null check, so this must run only after it is set.
        QZonePublishMoodActivity.getCoverPreview(this.activity).setAsyncImage(this.activity.videoInfo.mCoverUrl);
        String str = this.activity.videoInfo.mVideoPath;
        if (new File(str).exists()) {
            // str is reused: first the video path, then the duration text shown after "时长：".
            str = QZoneVideoUtils.formatDuration((long) this.activity.videoInfo.duration);
            QZonePublishMoodActivity.getCountTextView(this.activity).setText("时长：" + str);
            this.activity.resetVideoLayout();
            return;
        }
        ToastUtil.show(2131365646);
    }
}
