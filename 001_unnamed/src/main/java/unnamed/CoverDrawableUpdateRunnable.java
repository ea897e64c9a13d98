/*
 * Applies a cover drawable to an album header view, or clears the cover when there is none. It is
 * a Runnable so the view changes can be handed to the thread that owns the view, as Android
 * requires. Each branch sets the header's show-requested flag before it shows or resets the cover.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

public class CoverDrawableUpdateRunnable
  implements Runnable
{
  final QZoneAlbumHeaderView headerView;
  final Drawable coverDrawable;

  public CoverDrawableUpdateRunnable(QZoneAlbumHeaderView headerView, Drawable coverDrawable)
  {
    this.headerView = headerView;
    this.coverDrawable = coverDrawable;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    FLog.log("QZoneAlbumHeaderView", FLog.LEVEL_INFO, "runOnUI drawable:" + this.coverDrawable);
    // A null drawable takes the other branch, which clears the request flag first and then resets
    // the cover image.
    if (this.coverDrawable != null)
    {
      QZoneAlbumHeaderView.getCoverImage(this.headerView).setImageDrawable(this.coverDrawable);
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
