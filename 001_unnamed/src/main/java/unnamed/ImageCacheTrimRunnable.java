/*
 * Executor side of a cache trim: runs the image manager's trimCache on whatever thread executes
 * this runnable.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import mqq.app.MobileQQ;

class ImageCacheTrimRunnable
  implements Runnable
{
  final ImageCacheTrimTask task;

  ImageCacheTrimRunnable(ImageCacheTrimTask task)
  {
    this.task = task;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // The manager is reached through the task that created this runnable.
    this.task.imageManager.trimCache();
  }
}
