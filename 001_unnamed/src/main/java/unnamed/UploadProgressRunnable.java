/*
 * Runnable that builds the activity's videoInfo and then refreshes the video view. It combines the
 * activity's videoPath, videoSize and videoType with the cover, dimensions, size, duration, start
 * time, processing flag and extras captured at construction. When the path is empty or the file
 * does not exist, it shows the same toast and leaves videoInfo unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.io.File;

import mqq.app.MobileQQ;

public class UploadProgressRunnable implements Runnable {
    final QZoneUploadPhotoActivity activity;
    final String coverPath;
    final int width;
    final int height;
    final long fileSize;
    final long duration;
    final long startTime;
    final boolean needProcess;
    final Bundle extras;

    /**
     * All arguments are stored as given, without checks. The activity's video path, size and type
     * are read only when the runnable runs, so they may differ from their values at construction.
     */
    public UploadProgressRunnable(QZoneUploadPhotoActivity qZoneUploadPhotoActivity, String coverPath, int width, int height, long fileSize, long duration, long startTime, boolean needProcess, Bundle extras) {
        this.activity = qZoneUploadPhotoActivity;
        this.coverPath = coverPath;
        this.width = width;
        this.height = height;
        this.fileSize = fileSize;
        this.duration = duration;
        this.startTime = startTime;
        this.needProcess = needProcess;
        this.extras = extras;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7rzjG+qiCH9glFuNAnhYsTklcuFOyHGLVJKJxAwfq9EOKpinKKKDdVQ45Di9ZNfXUOczWIkXDw2+9bNBGeoVy+AqU8t7ZNhxdyLIdnNBcwQ1tJ9986hSxTJvkpCcLbuv/xWBHEYPF9AltJ9986hSxTleW3+PJqf1Mav/cDfNgGZQuOAHlhOLcvnivA/P4xVL0=");
        if (TextUtils.isEmpty(this.activity.videoPath)) {
            ToastUtil.show(2131367120);
            return;
        }
        File file = new File(this.activity.videoPath);
        // The file check happens when the runnable executes. A file deleted between scheduling and
        // running therefore leads to the toast instead of a new videoInfo.
        if (file.exists()) {
            this.activity.videoInfo = QZoneVideoUtils.createVideoInfo(this.activity.videoPath, this.activity.videoSize, this.activity.videoType, this.coverPath, this.width, this.height, this.fileSize, this.duration, this.startTime, this.needProcess, this.extras);
            this.activity.refreshVideoView();
            return;
        }
        ToastUtil.show(2131367120);
    }
}
