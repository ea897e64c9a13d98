/*
 * Waits for the float sprite image to load. It then builds the view's floating items from the
 * bundled FloatCacheData, using the loaded drawable as their picture.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.business.model.FloatCacheData;
import com.syteria.floatobject.ui.FloatItemView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class FloatImageLoadListener
  implements ImageLoader.ImageLoadListener
{
  final FloatItemView view;
  final FloatCacheData data;
  final boolean isReverse;

  public FloatImageLoadListener(FloatItemView view, FloatCacheData data, boolean isReverse)
  {
    this.view = view;
    this.data = data;
    this.isReverse = isReverse;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Cancel, progress and failure do nothing, so initFloatItems runs only after a successful load.
   */
  @Override
  public void onImageCanceled(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    // The speed and angle speed are scaled by 20 before they are passed on, while the other fields
    // go through unchanged. For example, an fSpeed of 0.5 and an fAngleSpeed of 0.1 arrive as 10
    // and 2. The data is read at load time, not at construction.
    FloatItemView.initFloatItems(this.view, this.data.iCount, this.data.fSpeed * 20.0F, this.data.iMaxAngle, this.data.fAngleSpeed * 20.0F, drawable, this.data.iRotationX, this.data.iRotationY, this.data.iMinSize, this.data.iMaxSize, this.data.iDirection, this.isReverse);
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
