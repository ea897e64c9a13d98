/*
 * Image-load listener that installs each loaded drawable as the background of the header view's
 * section layout.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class HeaderBackgroundListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final QZoneAlbumHeaderView headerView;

  public HeaderBackgroundListener(QZoneAlbumHeaderView headerView)
  {
    this.headerView = headerView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadImage(String url, Drawable drawable, ImageLoader.Options options)
  {
    // A null drawable removes the section layout's background, since setBackgroundDrawable(null)
    // clears it; the url and options are ignored.
    QZoneAlbumHeaderView.getSectionLayout(this.headerView).setBackgroundDrawable(drawable);
  }
}
