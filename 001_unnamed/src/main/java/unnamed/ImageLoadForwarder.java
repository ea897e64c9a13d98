/*
 * Adapts an ImageLoader.ImageLoadListener to the album's OnLoadImageListener type by forwarding
 * each onImageLoaded call with the same URL, drawable and options. With a null listener the
 * forwarder does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public final class ImageLoadForwarder extends QZoneAlbumUtil.OnLoadImageListener
{
  final ImageLoader.ImageLoadListener listener;

  public ImageLoadForwarder(ImageLoader.ImageLoadListener paramImageLoadListener)
  {
    listener = paramImageLoadListener;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    // The null check turns a forwarder built with a null listener into a no-op instead of throwing
    // NullPointerException.
    if (listener != null)
      listener.onImageLoaded(paramString, paramDrawable, paramOptions);
  }
}
