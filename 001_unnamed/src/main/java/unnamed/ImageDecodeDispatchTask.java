package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import mqq.app.MobileQQ;

/**
 * Puts the manager's shared (no-op) runnable on the executor, which starts the executor's thread
 * off the posting thread.
 */
public class ImageDecodeDispatchTask
  implements Runnable
{
  final ImageManager imageManager;

  public ImageDecodeDispatchTask(ImageManager imageManager)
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
    ImageManager.getExecutor().execute(ImageManager.getNullRunnable());
  }
}
