/*
 * Receives the result of an image load and installs the loaded drawable as the background of the
 * controller's photo list view; the URL and the load options are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class BackgroundImageLoadListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final ViewerModelController controller;

  public BackgroundImageLoadListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadImage(String url, Drawable drawable, ImageLoader.Options options)
  {
    // The drawable is set exactly as the loader delivers it, so a null drawable clears the list's
    // background.
    this.controller.getListView().setBackgroundDrawable(drawable);
  }
}
