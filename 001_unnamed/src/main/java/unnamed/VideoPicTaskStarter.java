/*
 * Runs the held QZoneUploadVideoPicTask by calling its run. It keeps no state beyond the task
 * reference set in the constructor.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneUploadVideoPicTask;

import mqq.app.MobileQQ;

public class VideoPicTaskStarter
  implements Runnable
{
  final QZoneUploadVideoPicTask picTask;

  public VideoPicTaskStarter(QZoneUploadVideoPicTask picTask)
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
