/*
 * Decides what a video cover upload task does after its video processing fails with a given error
 * code. It first deletes the file at filePath if present, then reads retry limits from the
 * MiniVideo config. Errors 1 and 2 each have their own limit, and any code falls through to a
 * third limit; within a limit the task's video info is handled again. With no retry left, the task
 * either runs unprocessed or is completed with false.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneUploadVideoCoverTask;
import com.syteria.util.QZLog;
import com.syteria.video.common.Reporter;

import common.config.service.QzoneConfig;

import cooperation.qzone.util.NetworkState;
import cooperation.qzone.video.QzoneVideoBeaconReport;

import java.io.File;

import mqq.app.MobileQQ;

public class VideoCoverRetryTask implements Runnable
{
  final QZoneUploadVideoCoverTask coverTask;
  final int errorCode;
  final String filePath;

  public VideoCoverRetryTask(QZoneUploadVideoCoverTask coverTask, String filePath, int errorCode)
  {
    this.coverTask = coverTask;
    this.filePath = filePath;
    this.errorCode = errorCode;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * A failure while deleting the file is only logged and does not stop the retry decision.
   */
  public void run()
  {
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
    // Limits are compared with videoRetryNum using <=, so with the default of 3 for error 1, a
    // count of 3 still retries and 4 does not.
    int i = QzoneConfig.getInstance().getConfig("MiniVideo", "videoTaskRetryForDisconnect", 3);
    int j = QzoneConfig.getInstance().getConfig("MiniVideo", "videoTaskRetryForConnectFailed", 2);
    int k = QzoneConfig.getInstance().getConfig("MiniVideo", "videoTaskRetryForConnectFailed", 0);
    if (QZLog.isLogEnabled()) {
      QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoCoverTask error code=" + this.errorCode + ", retryNum=" + this.coverTask.videoRetryNum + ", retry4Dis=" + i + ", retry4Conn=" + j + ", retry4build=" + k);
    }
    // Example: errorCode 1 with videoRetryNum 2 and the default limit 3 calls handleVideoInfo
    // again and sends the beacon and Reporter records for this error. With videoRetryNum 4 it
    // moves on to the later checks.
    if ((1 == this.errorCode) && (this.coverTask.videoRetryNum <= i))
    {
      if (QZLog.isLogEnabled()) {
        QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoCoverTask retry for VIDEO_SERVICE_DISCONNECT");
      }
      this.coverTask.handleVideoInfo();
      QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "trim_retry_res", "23", this.coverTask.videoRetryNum + "");
      Reporter.report(1016);
      return;
    }
    if ((2 == this.errorCode) && (this.coverTask.videoRetryNum <= j))
    {
      if (QZLog.isLogEnabled()) {
        QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoCoverTask retry for VIDEO_SERVICE_CONNECT_FAILED");
      }
      this.coverTask.handleVideoInfo();
      QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "trim_retry_res", "24", this.coverTask.videoRetryNum + "");
      Reporter.report(1017);
      return;
    }
    // This check ignores errorCode, so error 1 or 2 past its own limit is still retried here while
    // videoRetryNum is within k.
    if (this.coverTask.videoRetryNum <= k)
    {
      if (QZLog.isLogEnabled()) {
        QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoCoverTask retry for VIDEO_SERVICE_ERROR_UNKNOWN");
      }
      this.coverTask.handleVideoInfo();
      return;
    }
    // no retries left: publish without processing if the video needs no trimming
    int m = QzoneConfig.getInstance().getConfig("MiniVideo", "videoTimeNoTrimThreshold", 1000);
    int n = QzoneConfig.getInstance().getConfig("MiniVideo", "videoPublishOnErrorSize", 20971520);
    if (QZLog.isLogEnabled()) {
      QZLog.logAtLevel("PublishQueue", 2, "QZoneUploadVideoCoverTask, error no retry, duration=" + this.coverTask.videoInfo.mDuration + ", totalDuration=" + this.coverTask.videoInfo.mTotalDuration + "timeThreshold=" + m + ", sizeThreshold=" + n);
    }
    // Example with defaults: a duration of 14500 and a total duration of 15000 differ by 500,
    // which is below 1000. On Wi-Fi, or with mSize under 20971520, the task then runs without
    // processing.
    if ((Math.abs(this.coverTask.videoInfo.mDuration - this.coverTask.videoInfo.mTotalDuration) < m) && ((NetworkState.isWifiConnected()) || (this.coverTask.videoInfo.mSize < n)))
    {
      // Cleared before the task runs so the publish goes ahead without processing.
      this.coverTask.videoInfo.mNeedProcess = false;
      this.coverTask.run();
      QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_trim", "trim_retry_res", "25", this.coverTask.videoRetryNum + "");
      Reporter.report(1);
      return;
    }
    // Reached when the two durations differ by at least the threshold, or when the video is off
    // Wi-Fi and not below the size threshold.
    QZonePublishQueue.getInstance().completeTask(this.coverTask, false);
  }
}
