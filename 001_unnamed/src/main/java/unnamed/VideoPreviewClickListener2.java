/*
 * Opens a preview of the activity's selected video after a click report, with videoInfo deciding
 * the route. Missing info or a missing file shows a toast and stops. Type 0 opens
 * QZoneVideoDownloadActivity with the encode parameters. Type 1 either plays in VideoViewActivity
 * or hands videoInfo to QZoneCameraService, and any other type is only logged. Both intent helpers
 * read videoInfo again, so they rely on the null and file check in onClick having passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.video.activity.VideoViewActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.FileUtils;

import cooperation.qzone.QZoneVideoCommonUtils;
import cooperation.qzone.QZoneVideoDownloadActivity;

import mqq.app.MobileQQ;

public class VideoPreviewClickListener2 implements View.OnClickListener {
    final QZoneUploadPhotoActivity photoActivity;

    public VideoPreviewClickListener2(QZoneUploadPhotoActivity act) {
        this.photoActivity = act;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View arg) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ny1IgZQEDHBGaT026y9CL1aaez8XL8bCSzcwywOBDCCr6XNer0X+/TFMIbmZRA3HdtLXCFY966XIlB/H+gB/Is=");
        ClickReport.report("604", "6", "");
        // Starts true and is cleared only when the common video status is available. True sends
        // the preview to the camera service, false to playVideo.
        boolean isVideoPlayerInstalled = true;
        // A missing file shows a toast and stops. A null videoInfo is treated the same way.
        if (photoActivity.videoInfo == null || !FileUtils.fileExists(photoActivity.videoInfo.mVideoPath)) {
            ToastUtil.show("文件不存在");
        } else if (photoActivity.videoInfo.mVideoType == 0) {
            openDownloadPage();
        } else if (1 == photoActivity.videoInfo.mVideoType) {
            if (QZoneVideoCommonUtils.getStatus().isAvailable()) {
                isVideoPlayerInstalled = false;
            }
            if (isVideoPlayerInstalled) {
                QZoneCameraService.getInstance().startVideoPreview(photoActivity, photoActivity.videoInfo);
            } else {
                playVideo();
            }
        } else {
            // Unknown types give no visible response; only a log line records the type.
            QZLog.logMessage(photoActivity.logTag, "goto preview, video type error, type=" + photoActivity.videoInfo.mVideoType);
        }
    }

    /**
     * Plays the file in VideoViewActivity, passing the type, source path, and the start and end
     * times held in videoInfo.
     */
    private void playVideo() {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ny1IgZQEDHBGaT026y9CL1aaez8XL8bCSzcwywOBDCCr6XNer0X+/TFMIbmZRA3HS21kbLy5c0LfDIeGrNWAkKeK8D8/jFUvQ==");
        // The intent is built with the application context, but startActivity is called on the
        // activity itself, so no new-task flag is needed.
        Intent intent = new Intent(photoActivity.getApplicationContext(), VideoViewActivity.class);
        intent.putExtra("video_type", photoActivity.videoInfo.mVideoType);
        intent.putExtra("video_source_path", photoActivity.videoInfo.mVideoPath);
        intent.putExtra("start_time", photoActivity.videoInfo.mStartTime);
        intent.putExtra("end_time", photoActivity.videoInfo.mEndTime);
        photoActivity.startActivity(intent);
    }

    /**
     * Opens QZoneVideoDownloadActivity for the video. It sends the path as file_send_path,
     * preview_video as true, the encode parameters from mExtras, and this screen's name as
     * video_refer.
     */
    private void openDownloadPage() {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ny1IgZQEDHBGaT026y9CL1aaez8XL8bCSzcwywOBDCCr6XNer0X+/TFMIbmZRA3HTF4ObMZhuBwUVTf0RKGvn00zmfvzEHiVA==");
        Intent intent = new Intent(photoActivity.getApplicationContext(), QZoneVideoDownloadActivity.class);
        intent.putExtra("video_type", photoActivity.videoInfo.mVideoType);
        intent.putExtra("file_send_path", photoActivity.videoInfo.mVideoPath);
        intent.putExtra("preview_video", true);
        intent.putExtra("encode_video_params", photoActivity.videoInfo.mExtras);
        intent.putExtra("video_refer", "QZoneUploadPhotoActivity");
        photoActivity.startActivity(intent);
    }
}
