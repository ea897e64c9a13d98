/*
 * Runnable that asks the album header view to refresh its container visibility, with the flag set
 * to true, each time it runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class HeaderExpandRunnable
  implements Runnable
{
  final QZoneAlbumHeaderView headerView;

  public HeaderExpandRunnable(QZoneAlbumHeaderView headerView)
  {
    this.headerView = headerView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QZoneAlbumHeaderView.refreshContainerVisibility(this.headerView, true);
  }
}
