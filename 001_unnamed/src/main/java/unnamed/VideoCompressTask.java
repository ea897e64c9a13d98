/*
 * Builds the video information for the mood from the activity's selected video file and shows its
 * cover. The trim and size parameters are fixed when the task is made, while the path, size and
 * type are read from the activity when run() executes, so the activity must have set them first.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.io.File;

import mqq.app.MobileQQ;

/**
* 生成视频信息的任务
*/
public class VideoCompressTask implements Runnable {

    final QZonePublishMoodActivity activity;
    final String videoName;
    final int width;
    final int height;
    /**
     * Start, end and duration are kept exactly as passed and handed unchanged to createVideoInfo.
     */
    final long startTime;
    final long endTime;
    final long duration;
    final boolean fromCamera;
    final Bundle extras;

    public VideoCompressTask(QZonePublishMoodActivity activity, String videoName, int width, int height, long startTime, long endTime, long duration, boolean fromCamera, Bundle extras) {
        this.activity = activity;
        this.videoName = videoName;
        this.width = width;
        this.height = height;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.fromCamera = fromCamera;
        this.extras = extras;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzrzjG+qiCH9glFuNAnhYsTklcuFOyHGLVJKJxAwfq9EOKpinKKKDdVQ45Di9ZNfXUOczWIkXDw2+9bNBGeoVy+AqU8t7ZNhxdyLIdnNBcwQ1tJ9986hSxTJvkpCcLbuv/xWBHEYPF9AltJ9986hSxTleW3+PJqf1Mav/cDfNgGZQuOAHlhOLcvnivA/P4xVL0=");
        // An empty path or a file that no longer exists shows a resource toast and leaves
        // videoInfo untouched.
        if (TextUtils.isEmpty(activity.videoPath) || (new File(activity.videoPath).exists() == false)) {
            ToastUtil.showResToast(2131367120);
        } else {
            // The new info replaces any earlier videoInfo on the activity before the cover is
            // refreshed, so showWebPic sees it.
            activity.videoInfo = QZoneVideoUtils.createVideoInfo(activity.videoPath, activity.videoSize, activity.videoType, videoName, width, height, startTime, endTime,
                    duration, fromCamera, extras);
            // showWebPic posts the cover and duration refresh to the main thread.
            activity.showWebPic(false);
        }
    }
}
