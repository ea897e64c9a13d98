/*
 * Runnable that shows the activity's chosen video in video mode. It sets the cover and the
 * formatted duration, and may show a size dialog. An empty video path does nothing, and a path to
 * a missing file shows a toast and stops.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import java.io.File;

import mqq.app.MobileQQ;
import android.view.View;

public class VideoPreviewUpdateTask implements Runnable {
    final QZoneUploadPhotoActivity activity;

    public VideoPreviewUpdateTask(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // videoInfo must be non-null when this runs, since the path is read from it without a
        // check.
        String videoPath = this.activity.videoInfo.mVideoPath;
        if (!TextUtils.isEmpty(videoPath)) {
            if (!new File(videoPath).exists()) {
                ToastUtil.show(2131564595);
                return;
            }
            // A cover is filled in when the stored cover path is empty or names a file that no
            // longer exists.
            if (TextUtils.isEmpty(this.activity.videoInfo.mCoverUrl)) {
                QZoneUploadPhotoActivity.accessFillVideoCover(this.activity);
            } else if (!new File(this.activity.videoInfo.mCoverUrl).exists()) {
                QZoneUploadPhotoActivity.accessFillVideoCover(this.activity);
            }
            QZoneUploadPhotoActivity.accessVideoCover(this.activity).setAsyncImage(this.activity.videoInfo.mCoverUrl);
            String timeTxt = QZoneVideoUtils.formatDuration(this.activity.videoInfo.mDuration);
            QZoneUploadPhotoActivity.accessVideoLimitText(this.activity).setText(" " + timeTxt);
            this.activity.showVideoMode();
            // The VIP limit is checked first, and a larger size shows the too-large dialog. Only
            // otherwise, and only when the activity is not VIP-only, is the non-VIP limit
            // compared. Example: limits 100 and 50 with a size of 70 show the size-limit dialog.
            if (this.activity.videoInfo.mEstimateSize > QZoneUploadPhotoActivity.accessVipSizeLimit(this.activity)) {
                QZoneUploadPhotoActivity.accessShowVideoTooLargeDialog(this.activity);
            } else if (!QZoneUploadPhotoActivity.accessIsVipOnly(this.activity) && this.activity.videoInfo.mEstimateSize > QZoneUploadPhotoActivity.accessNonVipSizeLimit(this.activity)) {
                QZoneUploadPhotoActivity.accessShowSizeLimitDialog(this.activity);
            }
            // The container is shown even after a size dialog, because neither dialog branch
            // returns early.
            this.activity.getEditorContainer().setVisibility(View.VISIBLE);
        }
    }
}
