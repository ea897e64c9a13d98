/*
 * Reads pool sizing from one of two ImageDefaultConfig tables, chosen once by the constructor
 * flag: SMALL_SIZE_BUCKETS when the flag is set, LARGE_SIZE_BUCKETS otherwise. Each row of the
 * table describes one bucket, and the table length is the bucket count.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageDefaultConfig;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.PoolParams;

import mqq.app.MobileQQ;

public class ImagePoolParams
  implements PoolParams
{
  final ImageManager imageManager;
  final boolean useAlternateConfig;

  public ImagePoolParams(ImageManager imageManager, boolean useAlternateConfig)
  {
    this.imageManager = imageManager;
    this.useAlternateConfig = useAlternateConfig;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public PoolParams.BucketParams getBucket(int paramInt)
  {
    if (this.useAlternateConfig)
      return new PoolParams.BucketParams(ImageDefaultConfig.SMALL_SIZE_BUCKETS[paramInt][1], ImageDefaultConfig.SMALL_SIZE_BUCKETS[paramInt][0]);
    return new PoolParams.BucketParams(ImageDefaultConfig.LARGE_SIZE_BUCKETS[paramInt][1], ImageDefaultConfig.LARGE_SIZE_BUCKETS[paramInt][0]);
  }

  @Override
  public int getMaxSize()
  {
    // This reads the same flag as getBucket, so indices below this size stay inside the chosen
    // table.
    if (this.useAlternateConfig)
      return ImageDefaultConfig.SMALL_SIZE_BUCKETS.length;
    return ImageDefaultConfig.LARGE_SIZE_BUCKETS.length;
  }
}
