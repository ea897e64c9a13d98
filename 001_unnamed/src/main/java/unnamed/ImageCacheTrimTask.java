/*
 * Moves a cache trim off the posting thread by submitting a runnable to ImageManager's shared
 * executor, which then calls trimCache.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import mqq.app.MobileQQ;

public class ImageCacheTrimTask
  implements Runnable
{
  final ImageManager imageManager;

  public ImageCacheTrimTask(ImageManager imageManager)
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
    // This only hands the work off; the trim itself happens later on an executor thread.
    ImageManager.getExecutor().execute(new ImageCacheTrimRunnable(this));
  }
}
