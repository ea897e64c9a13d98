/*
 * Supplies pool sizing from ImageDefaultConfig: each bucket index is resolved against the image
 * manager's context, and the number of buckets comes from the config.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageDefaultConfig;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.PoolParams;

import mqq.app.MobileQQ;

public class DefaultPoolParams
  implements PoolParams
{
  final ImageManager imageManager;

  public DefaultPoolParams(ImageManager imageManager)
  {
    this.imageManager = imageManager;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public PoolParams.BucketParams getBucket(int paramInt)
  {
    // ImageManager.getContext is static and takes the manager, so the context is looked up through
    // the stored instance; the bucket index is passed on unchecked.
    return ImageDefaultConfig.getBucketParams(ImageManager.getContext(this.imageManager), paramInt);
  }

  @Override
  public int getMaxSize()
  {
    // One bucket per size class of ImageDefaultConfig.getBucketParams.
    return ImageDefaultConfig.BUCKET_COUNT;
  }
}
