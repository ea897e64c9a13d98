/*
 * Image-load callback that starts the floating animation once a drawable arrives, using parameters
 * from a FloatCacheData captured at construction. Only the success callback acts; start, progress
 * and failure are ignored, so a failed load never starts the animation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.business.model.FloatCacheData;
import com.syteria.floatobject.ui.FloatItemView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class FloatDrawableLoadListener
  implements ImageLoader.ImageLoadListener
{
  final FloatItemView floatItemView;
  final FloatCacheData cacheData;
  final boolean restart;

  public FloatDrawableLoadListener(FloatItemView floatItemView, FloatCacheData cacheData, boolean restart)
  {
    this.floatItemView = floatItemView;
    this.cacheData = cacheData;
    this.restart = restart;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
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
    // Speed and angle speed are scaled by 20 before use, so fSpeed 0.5 becomes 10.0. Min size is
    // passed before max size, the reverse of their field order in the cache data, and restart is
    // forwarded unchanged.
    FloatItemView.startFloating(this.floatItemView, this.cacheData.iCount, this.cacheData.fSpeed * 20.0F, this.cacheData.iMaxAngle, this.cacheData.fAngleSpeed * 20.0F, paramDrawable, this.cacheData.iRotationX, this.cacheData.iRotationY, this.cacheData.iMinSize, this.cacheData.iMaxSize, this.cacheData.iDirection, this.restart);
  }

  @Override
  public void onLoadProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions)
  {
  }
}
