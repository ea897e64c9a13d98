/*
 * Releases one count of the cover task's CountDownLatch when run, so a thread waiting on that
 * latch can go on. A null latch is skipped, and any exception from the call is printed instead of
 * thrown.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneUploadVideoCoverTask;

import mqq.app.MobileQQ;

public class VideoCoverLatchCountDown
  implements Runnable
{
  final QZoneUploadVideoCoverTask coverTask;

  public VideoCoverLatchCountDown(QZoneUploadVideoCoverTask coverTask)
  {
    this.coverTask = coverTask;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    try
    {
      if (this.coverTask.mCountDownLatch != null) {
        this.coverTask.mCountDownLatch.countDown();
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
