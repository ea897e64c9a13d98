/*
 * Image-load callback for CoverImageLoadRunnable. When the image arrives it forwards the drawable
 * to the header view of the runnable that started the load; the URL and options passed to the
 * callback are not used.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

class CoverImageLoadListener2 extends QZoneAlbumUtil.OnLoadImageListener
{
  final CoverImageLoadRunnable loadRunnable;

  CoverImageLoadListener2(CoverImageLoadRunnable paramCoverImageLoadRunnable)
  {
    this.loadRunnable = paramCoverImageLoadRunnable;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onLoadImage(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    FLog.log("QZoneAlbumHeaderView", FLog.LEVEL_INFO, "setCoverImageUrl#onImageLoaded");
    // This goes through the same dispatch step as the runnable's immediate result, so both
    // delivery paths end in one place.
    QZoneAlbumHeaderView.dispatchCoverDrawable(this.loadRunnable.headerView, paramDrawable);
  }
}
