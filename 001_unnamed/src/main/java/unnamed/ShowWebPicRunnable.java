/*
 * Shows the selected video's preview on the activity. If videoInfo.mVideoPath names an existing
 * file, it makes sure a cover is available, loads the cover into the preview, writes the formatted
 * duration into the count view and resets the video layout. A non-empty path with no file behind
 * it shows a toast instead, and an empty path does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.io.File;

import mqq.app.MobileQQ;

public class ShowWebPicRunnable implements Runnable {
    final QZonePublishMoodActivity activity;

    public ShowWebPicRunnable(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzIqn/KeTtYvoyRKknHkZ2Z+5OC9Oehq0hqIpSg1zj8vJ4rwPz+MVS9");
        String str = this.activity.videoInfo.mVideoPath;
        if (!TextUtils.isEmpty(str)) {
            if (new File(str).exists()) {
                // checkVideoCover runs when the cover URL is empty or names no existing file; a
                // cover that exists on disk is used as it is.
                if (TextUtils.isEmpty(this.activity.videoInfo.mCoverUrl)) {
                    QZonePublishMoodActivity.checkVideoCover(this.activity);
                } else if (!new File(this.activity.videoInfo.mCoverUrl).exists()) {
                    QZonePublishMoodActivity.checkVideoCover(this.activity);
                }
                // mCoverUrl is read again after checkVideoCover, so any value that call stored is
                // what gets displayed.
                QZonePublishMoodActivity.getCoverPreview(this.activity).setAsyncImage(this.activity.videoInfo.mCoverUrl);
                String duration = QZoneVideoUtils.formatDuration(this.activity.videoInfo.mDuration);
                // Prefixing "" makes the argument a String even if formatDuration returns null,
                // which would then appear as "null".
                QZonePublishMoodActivity.getCountTextView(this.activity).setText("" + duration);
                this.activity.resetVideoLayout();
                return;
            }
            // Reached only when the path is non-empty but no file exists there.
            ToastUtil.show(2131367120);
        }
    }
}
