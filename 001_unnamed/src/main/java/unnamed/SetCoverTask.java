/*
 * Sets a video as the user's cover from the preview activity after validating its inputs. The
 * video path, the thumbnail path and the video dimensions are checked in that order. The first
 * failing check logs a warning, shows a toast from a string resource and stops. Only when all
 * three checks pass is the cover request sent, the progress indicator dismissed and the activity
 * finished.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.activity.QzoneVideoCoverPreviewActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class SetCoverTask implements Runnable
{
    final QzoneVideoCoverPreviewActivity activity;

    public SetCoverTask(QzoneVideoCoverPreviewActivity activity)
    {
        this.activity = activity;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        if (TextUtils.isEmpty(QzoneVideoCoverPreviewActivity.getVideoPath(this.activity)))
        {
            QZLog.warn("QzoneVideoCoverPreviewActivity", "video source path is empty,cannot set cover.");
            ToastUtil.show(2131564595);
            return;
        }
        if (TextUtils.isEmpty(QzoneVideoCoverPreviewActivity.getThumbPath(this.activity)))
        {
            QZLog.warn("QzoneVideoCoverPreviewActivity", "video thumb path is empty,cannot set cover.");
            ToastUtil.show(2131564570);
            return;
        }
        // Both dimensions must be positive; for example, a width of 640 with a height of 0 is
        // rejected here.
        if ((QzoneVideoCoverPreviewActivity.getVideoWidth(this.activity) <= 0) || (QzoneVideoCoverPreviewActivity.getVideoHeight(this.activity) <= 0))
        {
            QZLog.warn("QzoneVideoCoverPreviewActivity", "video width=" + QzoneVideoCoverPreviewActivity.getVideoWidth(this.activity) + ",height=" + QzoneVideoCoverPreviewActivity.getVideoHeight(this.activity) + ",cannot set cover.");
            ToastUtil.show(2131564578);
            return;
        }
        // The last argument inverts the send-feed flag: sending a feed passes 0, and not sending
        // passes 1.
        QZoneCoverService.getInstance().setVideoCover(this.activity.getAppInterface(), QzoneVideoCoverPreviewActivity.getUin(this.activity), QzoneVideoCoverPreviewActivity.getThumbPath(this.activity), QzoneVideoCoverPreviewActivity.getVideoPath(this.activity), QzoneVideoCoverPreviewActivity.getVideoWidth(this.activity), QzoneVideoCoverPreviewActivity.getVideoHeight(this.activity), QzoneVideoCoverPreviewActivity.isSendFeed(this.activity) ? 0 : 1);
        // The early returns above neither dismiss progress nor finish the activity; only this path
        // does.
        QzoneVideoCoverPreviewActivity.dismissProgress(this.activity);
        QzoneVideoCoverPreviewActivity.finishActivity(this.activity);
    }
}
