/*
 * Load listener that sets a loaded drawable as the background of the SafeTextView it was built
 * with.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class SafeTextBackgroundListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final QZoneAlbumHeaderView headerView;
  final SafeTextView textView;

  public SafeTextBackgroundListener(QZoneAlbumHeaderView headerView, SafeTextView textView)
  {
    this.headerView = headerView;
    this.textView = textView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options)
  {
    // A null drawable clears the text view's background.
    this.textView.setBackgroundDrawable(drawable);
  }
}
