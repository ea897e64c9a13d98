/*
 * Times out a video picture upload task that is still handling video. While mVideoHandling is
 * true, it clears the flag, sets the task's msg to a fixed timeout text, logs, completes the task
 * with false in the publish queue, and cancels the remote video job keyed by clientKey. If
 * handling has already finished, nothing happens.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.service.RemoteVideoServiceHandler;
import com.syteria.publish.task.QZoneUploadVideoPicTask;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class VideoPicTimeoutTask
  implements Runnable
{
  final QZoneUploadVideoPicTask picTask;

  public VideoPicTimeoutTask(QZoneUploadVideoPicTask picTask)
  {
    this.picTask = picTask;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    if (this.picTask.mVideoHandling)
    {
      this.picTask.mVideoHandling = false;
      this.picTask.msg = "视频处理超时";
      QZLog.log("PublishQueue", "QZoneUploadVideoPicTask video handle timeout");
      QZonePublishQueue.getInstance().completeTask(this.picTask, false);
      RemoteVideoServiceHandler.getInstance().cancelVideoTask(this.picTask.clientKey);
    }
  }
}
