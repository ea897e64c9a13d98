/*
 * Describes a pool of exactly one bucket: every index yields new parameters built from the
 * constant 16384 and from the environment's thread count plus 2.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.PoolParams;

import mqq.app.MobileQQ;

public class FixedPoolParams
  implements PoolParams
{
  final ImageManager imageManager;

  public FixedPoolParams(ImageManager imageManager)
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
    // The thread count is requested for the current disk-cache setting, so toggling that setting
    // changes the second argument; for example, 3 threads gives 5.
    return new PoolParams.BucketParams(16384, 2 + ImageManagerEnv.getInstance().getThreadCount(ImageManagerEnv.getInstance().isDiskCacheEnabled()));
  }

  @Override
  public int getMaxSize()
  {
    // Callers that stay below this size only ever ask for index 0.
    return 1;
  }
}
