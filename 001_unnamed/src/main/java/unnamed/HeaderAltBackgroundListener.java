/*
 * Image-load callback that puts the loaded drawable on the header view's footer as its background;
 * the URL and options are not used.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class HeaderAltBackgroundListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final QZoneAlbumHeaderView headerView;

  public HeaderAltBackgroundListener(QZoneAlbumHeaderView headerView)
  {
    this.headerView = headerView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onLoadImage(String url, Drawable drawable, ImageLoader.Options options)
  {
    // Per View.setBackgroundDrawable, a null drawable removes the footer's background.
    QZoneAlbumHeaderView.getFooterView(this.headerView).setBackgroundDrawable(drawable);
  }
}
