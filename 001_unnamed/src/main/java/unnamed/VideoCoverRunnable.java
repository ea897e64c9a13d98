/*
 * Runnable that shows the activity's video in the editor from its videoInfo. When the video file
 * exists, it first makes sure a cover is present, asking the activity to fill one when the cover
 * path is empty or names a missing file. It then loads the cover image, shows the formatted
 * duration, switches to video mode and makes the editor container visible. A missing video file
 * gives a toast; an empty path does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.io.File;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * 显示视频封面
 */
public class VideoCoverRunnable implements Runnable {
    final QZoneUploadPhotoActivity activity;

    public VideoCoverRunnable(QZoneUploadPhotoActivity qZoneUploadPhotoActivity) {
        this.activity = qZoneUploadPhotoActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7Iqn/KeTtYvoyRKknHkZ2ZZMbhdT+B017MUbHKrspFDQ==");
        // videoInfo must be set before this runs, because it is read without a null check.
        String videoPath = this.activity.videoInfo.mVideoPath;
        if (!TextUtils.isEmpty(videoPath)) {
            if (new File(videoPath).exists()) {
                if (TextUtils.isEmpty(this.activity.videoInfo.mCoverUrl)) {
                    QZoneUploadPhotoActivity.accessFillVideoCover(this.activity);
                } else {
                    File file = new File(this.activity.videoInfo.mCoverUrl);
                    if (!file.exists()) {
                        QZoneUploadPhotoActivity.accessFillVideoCover(this.activity);
                    }
                }
                // mCoverUrl is read again after the fill step, so any value the fill step wrote
                // there is the one displayed.
                QZoneUploadPhotoActivity.accessVideoCover(this.activity).setAsyncImage(this.activity.videoInfo.mCoverUrl);
                QZoneUploadPhotoActivity.accessVideoLimitText(this.activity).setText(" " + QZoneVideoUtils.formatDuration(this.activity.videoInfo.mDuration));
                this.activity.showVideoMode();
                this.activity.getEditorContainer().setVisibility(View.VISIBLE);
                return;
            }
            ToastUtil.show(2131367120);
        }
    }
}
