/*
 * Runnable that only marks the header view's cover as requested to show; unlike
 * CoverDrawableUpdateRunnable, it sets no image and does not call showCover.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class HeaderShowRunnable
  implements Runnable
{
  final QZoneAlbumHeaderView headerView;

  public HeaderShowRunnable(QZoneAlbumHeaderView headerView)
  {
    this.headerView = headerView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    QZoneAlbumHeaderView.setCoverShowRequested(this.headerView, true);
  }
}
