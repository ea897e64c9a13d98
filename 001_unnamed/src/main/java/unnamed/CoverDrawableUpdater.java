/*
 * Applies a cover drawable to an album header view when run. A non-null drawable is installed in
 * the cover image, the cover is marked as requested and then shown. A null drawable clears the
 * request and resets the cover image instead.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

public class CoverDrawableUpdater
  implements Runnable
{
  final QZoneAlbumHeaderView headerView;
  final Drawable drawable;

  public CoverDrawableUpdater(QZoneAlbumHeaderView headerView, Drawable drawable)
  {
    this.headerView = headerView;
    this.drawable = drawable;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    FLog.log("QZoneAlbumHeaderView", FLog.LEVEL_INFO, "runOnUI drawable:" + this.drawable);
    if (this.drawable != null)
    {
      // The image is set before showCover, so the cover becomes visible already holding the new
      // drawable.
      QZoneAlbumHeaderView.getCoverImage(this.headerView).setImageDrawable(this.drawable);
      QZoneAlbumHeaderView.setCoverShowRequested(this.headerView, true);
      QZoneAlbumHeaderView.showCover(this.headerView);
    }
    else
    {
      QZoneAlbumHeaderView.setCoverShowRequested(this.headerView, false);
      QZoneAlbumHeaderView.resetCoverImage(this.headerView);
    }
  }
}
