/*
 * Opens a preview of the mood's chosen video when its view is clicked. The click checks that video
 * info exists and its file is on disk, then picks a screen by video type: type 0 goes to the
 * download activity in preview mode, type 1 to the video view activity or, when the common video
 * utilities are not available, to the camera service's preview. Other types are only logged, and a
 * missing file shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.video.activity.VideoViewActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.FileUtils;

import cooperation.qzone.QZoneVideoCommonUtils;
import cooperation.qzone.QZoneVideoDownloadActivity;

import mqq.app.MobileQQ;

/**
* 视频预览的事件
*/
public class VideoPreviewClickListener implements View.OnClickListener {

    final QZonePublishMoodActivity activity;

    public VideoPreviewClickListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36KA/R7NQhXe2H9qQClnYzrtBr8HXvKmxORpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=");
        // A null videoInfo short-circuits before its path is read, so it too ends in the
        // file-missing toast.
        if (activity.videoInfo != null && FileUtils.fileExists(activity.videoInfo.mVideoPath)) {
            if (activity.videoInfo.mVideoType == 0) {
                openVideoDownload();
            } else if (1 == activity.videoInfo.mVideoType) {
                // The availability check chooses between this listener's own VideoViewActivity
                // intent and the camera service's preview of the same video info.
                if (QZoneVideoCommonUtils.getInstance().isAvailable()) {
                    openVideoPreview();
                } else {
                    QZoneCameraService.getInstance().startVideoPreview(activity, activity.videoInfo);
                }
            } else {
                QZLog.logMessage(activity.logTag, "goto preview, video type error, type=" + activity.videoInfo.mVideoType);
            }
        } else {
            ToastUtil.showToast("文件不存在");
        }
    }

    private void openVideoPreview() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36KA/R7NQhXe2H9qQClnYzrtBr8HXvKmxORpzmsHOKMGa+G6hLvV0s6jv+YFxpQCS7nYclve/DVIbp6mVlfJng3w=");
        // Only type, source path and the start and end times are passed; the extras bundle is not.
        Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity.class);
        intent.putExtra("video_type", activity.videoInfo.mVideoType);
        intent.putExtra("video_source_path", activity.videoInfo.mVideoPath);
        intent.putExtra("start_time", activity.videoInfo.mStartTime);
        intent.putExtra("end_time", activity.videoInfo.mEndTime);
        activity.startActivity(intent);
    }

    private void openVideoDownload() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36KA/R7NQhXe2H9qQClnYzrtBr8HXvKmxORpzmsHOKMGa+G6hLvV0s6jEnBTODxK01fpz8th8ADXp6R24cf3kZ/U=");
        // Unlike the viewer intent, this one carries the encoding extras and marks the request as
        // a preview, with the activity name as referrer.
        Intent intent = new Intent(activity.getApplicationContext(), QZoneVideoDownloadActivity.class);
        intent.putExtra("video_type", activity.videoInfo.mVideoType);
        intent.putExtra("file_send_path", activity.videoInfo.mVideoPath);
        intent.putExtra("preview_video", true);
        intent.putExtra("encode_video_params", activity.videoInfo.mExtras);
        intent.putExtra("video_refer", "QZonePublishMoodActivity");
        activity.startActivity(intent);
    }
}
