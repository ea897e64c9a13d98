/*
 * Ends a video cover upload task whose video handling has run too long. It acts only while
 * mVideoHandling is set. It then clears the flag, stores a fixed timeout message on the task,
 * logs, completes the task in the publish queue with false, and cancels the remote video job by
 * the task's client key.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.service.RemoteVideoServiceHandler;
import com.syteria.publish.task.QZoneUploadVideoCoverTask;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class VideoCoverTimeoutTask
  implements Runnable
{
  final QZoneUploadVideoCoverTask coverTask;

  public VideoCoverTimeoutTask(QZoneUploadVideoCoverTask coverTask)
  {
    this.coverTask = coverTask;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    if (this.coverTask.mVideoHandling)
    {
      // Clearing the flag first makes any later run of this runnable on the same task do nothing.
      this.coverTask.mVideoHandling = false;
      this.coverTask.msg = "视频处理超时";
      QZLog.log("PublishQueue", "QZoneUploadVideoCoverTask video handle timeout");
      QZonePublishQueue.getInstance().completeTask(this.coverTask, false);
      RemoteVideoServiceHandler.getInstance().cancelVideoTask(this.coverTask.clientKey);
    }
  }
}
