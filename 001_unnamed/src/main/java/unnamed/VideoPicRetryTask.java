/*
 * Chooses the next step for a video picture upload task after its video processing reports an
 * error code. The file at filePath is deleted first if it exists. Errors 1 and 2 are then retried
 * while videoRetryNum is within their own MiniVideo config limits, and any code is retried while
 * it is within a third limit. Once retries run out, the task runs without processing if the clip
 * is short enough to skip trimming and it is on Wi-Fi or small enough; otherwise the task is
 * completed with false.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneUploadVideoPicTask;
import com.syteria.util.QZLog;
import com.syteria.video.common.Reporter;

import common.config.service.QzoneConfig;

import cooperation.qzone.util.NetworkState;
import cooperation.qzone.video.QzoneVideoBeaconReport;

import java.io.File;

import mqq.app.MobileQQ;

public class VideoPicRetryTask implements Runnable
{
  final QZoneUploadVideoPicTask picTask;
  final int errorCode;
  final String filePath;

  public VideoPicRetryTask(QZoneUploadVideoPicTask picTask, String filePath, int errorCode)
  {
    this.picTask = picTask;
    this.filePath = filePath;
    this.errorCode = errorCode;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    // Deletion errors are only logged, and the retry decision runs either way.
    try
    {
      if ((!TextUtils.isEmpty(this.filePath)) && (new File(this.filePath).exists())) {
        new File(this.filePath).delete();
      }
    }
    catch (Exception localException)
    {
      QZLog.logException(localException);
    }
    int i = QzoneConfig.getInstance().getConfig("MiniVideo", "videoTaskRetryForDisconnect", 3);
    int j = QzoneConfig.getInstance().getConfig("MiniVideo", "videoTaskRetryForConnectFailed", 2);
    int k = QzoneConfig.getInstance().getConfig("MiniVideo", "videoTaskRetryForConnectFailed", 0);
    if (QZLog.isLogEnabled()) {
      QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoPicTask error code=" + this.errorCode + ", retryNum=" + this.picTask.videoRetryNum + ", retry4Dis=" + i + ", retry4Conn=" + j + ", retry4build=" + k);
    }
    // Example: errorCode 1 with videoRetryNum 3 and limit 3 still retries, because the test is <=;
    // videoRetryNum 4 falls through.
    if ((1 == this.errorCode) && (this.picTask.videoRetryNum <= i)) {
      if (QZLog.isLogEnabled()) {
        QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoPicTask retry for VIDEO_SERVICE_DISCONNECT");
      }
      this.picTask.handleVideoInfo();
      QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "trim_retry_res", "23", this.picTask.videoRetryNum + "");
      Reporter.report(1016);
      return;
    }
    // Error 2 uses limit j, default 2, and records beacon value 24 and Reporter 1017 instead of 23
    // and 1016.
    if ((2 == this.errorCode) && (this.picTask.videoRetryNum <= j)) {
      if (QZLog.isLogEnabled()) {
        QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoPicTask retry for VIDEO_SERVICE_CONNECT_FAILED");
      }
      this.picTask.handleVideoInfo();
      QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "trim_retry_res", "24", this.picTask.videoRetryNum + "");
      Reporter.report(1017);
      return;
    }
    // There is no errorCode check here, so any code, including 1 or 2 beyond its own limit,
    // retries while videoRetryNum <= k, with no beacon or Reporter record.
    if (this.picTask.videoRetryNum <= k) {
      if (QZLog.isLogEnabled()) {
        QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoPicTask retry for VIDEO_SERVICE_ERROR_UNKNOWN");
      }
      this.picTask.handleVideoInfo();
      return;
    }
    // no retries left: publish without processing if the video needs no trimming
    int m = QzoneConfig.getInstance().getConfig("MiniVideo", "videoTimeNoTrimThreshold", 1000);
    int n = QzoneConfig.getInstance().getConfig("MiniVideo", "videoPublishOnErrorSize", 20971520);
    if (QZLog.isLogEnabled()) {
      QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoPicTask, error no retry, duration=" + this.picTask.videoInfo.mDuration + ", totalDuration=" + this.picTask.videoInfo.mTotalDuration + "timeThreshold=" + m + ", sizeThreshold=" + n);
    }
    // Example with defaults: durations of 9800 and 10000 differ by 200, under 1000. With an mSize
    // of 30000000, above 20971520, the task runs unprocessed only on Wi-Fi.
    if ((Math.abs(this.picTask.videoInfo.mDuration - this.picTask.videoInfo.mTotalDuration) < m) && ((NetworkState.isWifiConnected()) || (this.picTask.videoInfo.mSize < n))) {
      // mNeedProcess is cleared before run, so the task's run sees it as false.
      this.picTask.videoInfo.mNeedProcess = false;
      this.picTask.run();
      QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "trim_retry_res", "25", this.picTask.videoRetryNum + "");
      Reporter.report(1);
      return;
    }
    QZonePublishQueue.getInstance().completeTask(this.picTask, false);
  }
}
