/*
 * Receives the asynchronous result of a cover image load started by CoverImageLoader and hands the
 * drawable to the header's cover dispatch. It reaches the header through the loader it was created
 * with.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

class CoverImageLoadListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final CoverImageLoader coverLoader;

  CoverImageLoadListener(CoverImageLoader coverLoader)
  {
    this.coverLoader = coverLoader;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadImage(String url, Drawable drawable, ImageLoader.Options options)
  {
    FLog.log("QZoneAlbumHeaderView", FLog.LEVEL_INFO, "setCoverImageUrl#onImageLoaded");
    // The drawable is passed on as delivered, null included; the url and options arguments are not
    // consulted.
    QZoneAlbumHeaderView.dispatchCoverDrawable(this.coverLoader.headerView, drawable);
  }
}
