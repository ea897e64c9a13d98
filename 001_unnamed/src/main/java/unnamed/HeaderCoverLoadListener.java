/*
 * Image-load listener that uses each loaded drawable as the background of the subtitle text view
 * passed to its constructor, not of the header view itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class HeaderCoverLoadListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final QZoneAlbumHeaderView headerView;
  final SafeTextView subtitleView;

  public HeaderCoverLoadListener(QZoneAlbumHeaderView headerView, SafeTextView subtitleView)
  {
    this.headerView = headerView;
    this.subtitleView = subtitleView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadImage(String url, Drawable drawable, ImageLoader.Options options)
  {
    // Only the drawable argument is used; passing null through clears the subtitle's background.
    this.subtitleView.setBackgroundDrawable(drawable);
  }
}
