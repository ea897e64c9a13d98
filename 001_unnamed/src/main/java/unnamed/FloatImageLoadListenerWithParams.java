/*
 * Does the same job as FloatImageLoadListener, but takes each animation setting as its own
 * constructor argument instead of a FloatCacheData. The values are stored in final fields when the
 * listener is built. When the image arrives, the loaded drawable and these values are passed to
 * FloatItemView.initFloatItems.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class FloatImageLoadListenerWithParams
  implements ImageLoader.ImageLoadListener
{
  final FloatItemView view;
  final int count;
  /**
   * Stored unscaled; it is multiplied by 20 only in onImageLoaded.
   */
  final float speed;
  final int maxAngle;
  /**
   * Also stored unscaled and multiplied by 20 only when the image loads, like speed.
   */
  final float angleChangeSpeed;
  final int rotationX;
  final int rotationY;
  final int minSize;
  final int maxSize;
  final int direction;
  final boolean isReverse;

  public FloatImageLoadListenerWithParams(FloatItemView view, int count, float speed, int maxAngle, float angleChangeSpeed, int rotationX, int rotationY, int minSize, int maxSize, int direction, boolean isReverse)
  {
    this.view = view;
    this.count = count;
    this.speed = speed;
    this.maxAngle = maxAngle;
    this.angleChangeSpeed = angleChangeSpeed;
    this.rotationX = rotationX;
    this.rotationY = rotationY;
    this.minSize = minSize;
    this.maxSize = maxSize;
    this.direction = direction;
    this.isReverse = isReverse;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * No work is done on cancel, progress or failure, so the items are created only when a load
   * succeeds.
   */
  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    // As in FloatImageLoadListener, both speeds are scaled by 20. For example, a speed of 1.5
    // becomes 30 and an angleChangeSpeed of 0.25 becomes 5; count, maxAngle, the rotation and size
    // values and direction pass through as given.
    FloatItemView.initFloatItems(this.view, this.count, this.speed * 20.0F, this.maxAngle, this.angleChangeSpeed * 20.0F, drawable, this.rotationX, this.rotationY, this.minSize, this.maxSize, this.direction, this.isReverse);
  }

  @Override
  public void onImageProgress(String url, float progress, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageFailed(String url, ImageLoader.Options options)
  {
  }
}
