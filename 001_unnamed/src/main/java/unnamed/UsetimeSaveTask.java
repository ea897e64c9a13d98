/*
 * When run, writes the shared use-time map through ImageManager.saveUseTimes for this task's
 * manager, so the save can be posted to another thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import mqq.app.MobileQQ;

public class UsetimeSaveTask
  implements Runnable
{
  final ImageManager imageManager;

  public UsetimeSaveTask(ImageManager imageManager)
  {
    this.imageManager = imageManager;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // The map is fetched when the task runs, so entries added after the task was posted are also
    // saved.
    ImageManager.saveUseTimes(this.imageManager, ImageManager.getUseTimes());
  }
}
