/*
 * Resumes pending rapid comment downloads on a network state change whenever the current
 * connection is not mobile.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class NetworkStateRapidListener
  implements NetworkState.NetworkStateListener
{
  final QZoneRapidCommentService service;

  public NetworkStateRapidListener(QZoneRapidCommentService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onNetworkStateChanged(boolean available)
  {
    // The available argument is not read; only NetworkState.isMobile decides, so any change seen
    // while on a non-mobile connection starts the pending downloads.
    if (!NetworkState.isMobile())
      QZoneRapidCommentService.startPendingDownloads(this.service);
  }
}
