/*
 * Runnable that builds the activity's videoInfo and then asks the activity to refresh its video
 * view. It combines the activity's videoPath, videoSize and videoType with the description,
 * category, mode, time range, estimated size, privacy flag and extras given at construction. An
 * empty path, or one whose file is missing, only shows a toast and leaves videoInfo as it was.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import java.io.File;

import mqq.app.MobileQQ;

public class VideoProcessTask implements Runnable {
    final QZoneUploadPhotoActivity activity;
    final int category;
    final String description;
    final long endTime;
    final Bundle extras;
    final int mode;
    final boolean isPrivate;
    final long estimatedSize;
    final long startTime;

    public VideoProcessTask(QZoneUploadPhotoActivity activity, String desc, int category, int mode, long startTime, long endTime, long estimatedSize, boolean isPrivate, Bundle extras) {
        this.activity = activity;
        this.description = desc;
        this.category = category;
        this.mode = mode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.estimatedSize = estimatedSize;
        this.isPrivate = isPrivate;
        this.extras = extras;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Path, size and type are read from the activity when run() executes, while the other
        // values are fixed when the task is built.
        if (TextUtils.isEmpty(this.activity.videoPath)) {
            ToastUtil.show(2131564595);
        } else if (new File(this.activity.videoPath).exists()) {
            this.activity.videoInfo = QZoneVideoUtils.createVideoInfo(this.activity.videoPath, this.activity.videoSize, this.activity.videoType, this.description, this.category, this.mode, this.startTime, this.endTime, this.estimatedSize, this.isPrivate, this.extras);
            // refreshVideoView runs only after videoInfo has been replaced, so it works from the
            // new info.
            this.activity.refreshVideoView();
        } else {
            ToastUtil.show(2131564595);
        }
    }
}
