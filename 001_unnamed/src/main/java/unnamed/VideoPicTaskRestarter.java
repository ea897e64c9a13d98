/*
 * A Runnable holding a QZoneUploadVideoPicTask whose run only calls the task's run, so it behaves
 * the same as VideoPicTaskLauncher and VideoPicTaskStarter.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneUploadVideoPicTask;

import mqq.app.MobileQQ;

public class VideoPicTaskRestarter
  implements Runnable
{
  final QZoneUploadVideoPicTask picTask;

  public VideoPicTaskRestarter(QZoneUploadVideoPicTask picTask)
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
