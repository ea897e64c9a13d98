/*
 * Runnable that builds the activity's video info from its stored path, size and type plus the
 * parameters given at construction, then calls showWebPic(false). When the path is empty or the
 * file is missing, it shows a toast instead and leaves videoInfo untouched.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import java.io.File;

import mqq.app.MobileQQ;

public class MoodVideoProcessTask implements Runnable {
    final QZonePublishMoodActivity activity;
    final String filePath;
    final int quality;
    final int format;
    final long startTime;
    final long endTime;
    final long duration;
    final boolean preview;
    final Bundle extras;

    public MoodVideoProcessTask(QZonePublishMoodActivity activity,
                                String filePath, int quality, int format,
                                long startTime, long endTime, long duration,
                                boolean preview, Bundle extras) {
        this.activity = activity;
        this.filePath = filePath;
        this.quality = quality;
        this.format = format;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.preview = preview;
        this.extras = extras;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Both failure branches show the same resource message; isEmpty also covers null, which
        // new File would reject.
        if (TextUtils.isEmpty(activity.videoPath)) {
            ToastUtil.show(2131564595);
        } else if (!new File(activity.videoPath).exists()) {
            ToastUtil.show(2131564595);
        } else {
            // The constructor fields are only passed through here; this task does not check their
            // ranges.
            activity.videoInfo = QZoneVideoUtils.createVideoInfo(activity.videoPath,
                    activity.videoSize, activity.videoType,
                    filePath, quality, format, startTime, endTime,
                    duration, preview, extras);
            activity.showWebPic(false);
        }
    }
}
