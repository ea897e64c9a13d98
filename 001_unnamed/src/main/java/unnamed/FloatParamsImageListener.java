/*
 * Image-load callback that starts the floating animation with parameters passed one by one at
 * construction rather than through a cache object. The eleven fields only carry those values to
 * the success callback. Load start, progress and failure do nothing, so a failed load never starts
 * the animation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class FloatParamsImageListener
  implements ImageLoader.ImageLoadListener
{
  final FloatItemView floatItemView;
  final int count;
  final float speed;
  final int maxAngle;
  final float angleSpeed;
  final int rotationX;
  final int rotationY;
  final int minSize;
  final int maxSize;
  final int direction;
  final boolean restart;

  public FloatParamsImageListener(FloatItemView floatItemView, int count, float speed, int maxAngle, float angleSpeed, int rotationX, int rotationY, int minSize, int maxSize, int direction, boolean restart)
  {
    this.floatItemView = floatItemView;
    this.count = count;
    this.speed = speed;
    this.maxAngle = maxAngle;
    this.angleSpeed = angleSpeed;
    this.rotationX = rotationX;
    this.rotationY = rotationY;
    this.minSize = minSize;
    this.maxSize = maxSize;
    this.direction = direction;
    this.restart = restart;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onLoadProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions)
  {
  }

  @Override
  public void onLoadStart(String paramString, ImageLoader.Options paramOptions)
  {
  }

  @Override
  public void onLoadFailed(String paramString, ImageLoader.Options paramOptions)
  {
  }

  @Override
  public void onLoadSuccess(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    // Speed and angle speed are multiplied by 20 here, so callers pass unscaled values; speed 1.5
    // reaches startFloating as 30.0. The other values, including restart, are forwarded as given,
    // together with the loaded drawable.
    FloatItemView.startFloating(this.floatItemView, this.count, this.speed * 20.0F, this.maxAngle, this.angleSpeed * 20.0F, paramDrawable, this.rotationX, this.rotationY, this.minSize, this.maxSize, this.direction, this.restart);
  }
}
