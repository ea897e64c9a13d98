/*
 * Image-load callback that sends the loaded drawable to the header view's cover dispatch, the same
 * entry point that CoverImageLoadRunnable and CoverImageLoadListener2 use.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class HeaderCoverImageListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final QZoneAlbumHeaderView headerView;

  public HeaderCoverImageListener(QZoneAlbumHeaderView headerView)
  {
    this.headerView = headerView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onLoadImage(String url, Drawable drawable, ImageLoader.Options options)
  {
    // Only the drawable is forwarded; the URL and options are dropped.
    QZoneAlbumHeaderView.dispatchCoverDrawable(this.headerView, drawable);
  }
}
