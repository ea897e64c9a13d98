/*
 * Wraps a QZoneUploadVideoPicTask so it can be passed wherever a Runnable is accepted. Its run
 * calls the task's own run and does nothing else.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneUploadVideoPicTask;

import mqq.app.MobileQQ;

public class VideoPicTaskLauncher
  implements Runnable
{
  final QZoneUploadVideoPicTask picTask;

  public VideoPicTaskLauncher(QZoneUploadVideoPicTask picTask)
  {
    this.picTask = picTask;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    this.picTask.run();
  }
}
