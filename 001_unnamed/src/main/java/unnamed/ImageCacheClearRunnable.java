/*
 * Resets the image manager's disk-cache bookkeeping on the work handler's thread: marks the cache
 * as unscanned, zeroes the byte total, and empties the cached-file, file-size and use-time
 * collections.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import mqq.app.MobileQQ;

class ImageCacheClearRunnable
  implements Runnable
{
  final ImageCacheClearReceiver receiver;

  ImageCacheClearRunnable(ImageCacheClearReceiver receiver)
  {
    this.receiver = receiver;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    ImageManager.setCacheScanned(false);
    ImageManager.setCacheBytes(this.receiver.imageManager, 0L);
    ImageManager.getCachedFiles(this.receiver.imageManager).clear();
    ImageManager.getFileSizes().clear();
    // Emptying the use times also clears the per-name seconds that FileTimeComparator stores, so
    // later sorts read last-modified times again.
    ImageManager.getUseTimes().clear();
  }
}
