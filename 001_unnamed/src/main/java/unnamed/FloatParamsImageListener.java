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

  /**
   * Same as FloatDrawableLoadListener but with each parameter captured separately; the int
   * arguments after the angle speed map in order to rotationX, rotationY, minSize, maxSize,
   * direction, so callers must keep that order.
   */
  public FloatParamsImageListener(FloatItemView paramFloatItemView, int paramInt1, float paramFloat1, int paramInt2, float paramFloat2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, boolean paramBoolean)
  {
    this.floatItemView = paramFloatItemView;
    this.count = paramInt1;
    this.speed = paramFloat1;
    this.maxAngle = paramInt2;
    this.angleSpeed = paramFloat2;
    this.rotationX = paramInt3;
    this.rotationY = paramInt4;
    this.minSize = paramInt5;
    this.maxSize = paramInt6;
    this.direction = paramInt7;
    this.restart = paramBoolean;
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
    // Speeds are scaled by 20 here, so callers pass unscaled values, e.g. angleSpeed 2.0 becomes
    // 40.0.
    FloatItemView.startFloating(this.floatItemView, this.count, this.speed * 20.0F, this.maxAngle, this.angleSpeed * 20.0F, paramDrawable, this.rotationX, this.rotationY, this.minSize, this.maxSize, this.direction, this.restart);
  }
}
