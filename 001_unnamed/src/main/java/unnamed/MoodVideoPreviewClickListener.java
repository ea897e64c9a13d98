/*
 * Click handler for the attached video: it shows a toast when there is no video info or the file
 * is missing, then chooses a screen by video type. Type 0 opens the download activity with the
 * encode extras, type 1 opens the camera service preview or the local player depending on local
 * preview support, and any other type is only logged.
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
import com.tencent.mobileqq.utils.FileUtils;

import cooperation.qzone.QZoneVideoCommonUtils;
import cooperation.qzone.QZoneVideoDownloadActivity;

import mqq.app.MobileQQ;

public class MoodVideoPreviewClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public MoodVideoPreviewClickListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The existence check comes first, so no screen is launched for a deleted file.
        if (activity.videoInfo == null || !FileUtils.fileExists(activity.videoInfo.mVideoPath)) {
            ToastUtil.show("文件不存在");
        } else if (activity.videoInfo.mVideoType == 0) {
            launchVideoDownload();
        } else if (1 == activity.videoInfo.mVideoType) {
            // without local preview support the camera service shows the video
            if (!QZoneVideoCommonUtils.getInstance().isLocalPreviewSupported()) {
                QZoneCameraService.getInstance().startVideoPreview(activity, activity.videoInfo);
            } else {
                launchVideoPreview();
            }
        } else {
            // Only logs; the user sees no message for an unknown type.
            QZLog.log(QZonePublishMoodActivity.getTag(),
                    "goto preview, video type error, type="
                            + activity.videoInfo.mVideoType);
        }
    }

    private void launchVideoPreview() {
        Intent it = new Intent(activity.getApplicationContext(), VideoViewActivity.class);
        // The player also gets the start and end times stored in the video info.
        it.putExtra("video_type", activity.videoInfo.mVideoType);
        it.putExtra("video_source_path", activity.videoInfo.mVideoPath);
        it.putExtra("start_time", activity.videoInfo.mStartTime);
        it.putExtra("end_time", activity.videoInfo.mEndTime);
        activity.startActivity(it);
    }

    private void launchVideoDownload() {
        Intent it = new Intent(activity.getApplicationContext(), QZoneVideoDownloadActivity.class);
        it.putExtra("video_type", activity.videoInfo.mVideoType);
        it.putExtra("file_send_path", activity.videoInfo.mVideoPath);
        // Passes the encode extras and this activity's name as the referrer.
        it.putExtra("preview_video", true);
        it.putExtra("encode_video_params", activity.videoInfo.mExtras);
        it.putExtra("video_refer", "QZonePublishMoodActivity");
        activity.startActivity(it);
    }
}
