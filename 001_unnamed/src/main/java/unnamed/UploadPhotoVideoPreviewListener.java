/*
 * Click handler for the video preview on the upload screen. After reporting the click, it checks
 * that the video info exists and its file is present, then picks a screen by video type. Type 0
 * opens the download activity with the encode parameters. Type 1 opens the viewer, or starts a
 * camera-service preview when the video component is not ready. Any other type is only logged.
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
import com.tencent.mobileqq.utils.FileUtils;

import cooperation.qzone.QZoneVideoCommonUtils;
import cooperation.qzone.QZoneVideoDownloadActivity;

import mqq.app.MobileQQ;

public class UploadPhotoVideoPreviewListener implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoVideoPreviewListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  private void openVideoDownload()
  {
    // The intent is built with the application context but started from the activity, so no
    // new-task flag is needed.
    Intent localIntent = new Intent(this.activity.getApplicationContext(), QZoneVideoDownloadActivity.class);
    localIntent.putExtra("video_type", this.activity.videoInfo.mVideoType);
    localIntent.putExtra("file_send_path", this.activity.videoInfo.mVideoPath);
    localIntent.putExtra("preview_video", true);
    localIntent.putExtra("encode_video_params", this.activity.videoInfo.mExtras);
    localIntent.putExtra("video_refer", "QZoneUploadPhotoActivity");
    this.activity.startActivity(localIntent);
  }

  private void openVideoViewer()
  {
    Intent localIntent = new Intent(this.activity.getApplicationContext(), VideoViewActivity.class);
    localIntent.putExtra("video_type", this.activity.videoInfo.mVideoType);
    localIntent.putExtra("video_source_path", this.activity.videoInfo.mVideoPath);
    // The viewer receives the trim window as start and end times, while the download screen
    // receives none.
    localIntent.putExtra("start_time", this.activity.videoInfo.mStartTime);
    localIntent.putExtra("end_time", this.activity.videoInfo.mEndTime);
    this.activity.startActivity(localIntent);
  }

  @Override
  public void onClick(View view)
  {
    ClickReport.report("604", "6", "");
    // The click is reported before any check, so a missing video or file still counts.
    if (this.activity.videoInfo == null)
      return;
    if (!FileUtils.fileExists(this.activity.videoInfo.mVideoPath))
    {
      ToastUtil.showToast("文件不存在");
      return;
    }
    if (this.activity.videoInfo.mVideoType == 0)
    {
      openVideoDownload();
      return;
    }
    if (1 == this.activity.videoInfo.mVideoType)
    {
      // When the component is not ready, the preview goes through the camera service with the
      // whole video info instead of the viewer.
      if (!QZoneVideoCommonUtils.getVideoComponent().isReady())
        QZoneCameraService.getInstance().startVideoPreview(this.activity, this.activity.videoInfo);
      else
        openVideoViewer();
      return;
    }
    QZLog.log(this.activity.logTag, "goto preview, video type error, type=" + this.activity.videoInfo.mVideoType);
  }
}
