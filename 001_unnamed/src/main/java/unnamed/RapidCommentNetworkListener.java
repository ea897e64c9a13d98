package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

/**
 * Refreshes rapid comment network state when connectivity changes.
 */
public class RapidCommentNetworkListener
  implements NetworkState.NetworkStateListener
{
  final QZoneRapidCommentService service;
  
  public RapidCommentNetworkListener(QZoneRapidCommentService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onNetworkStateChanged(boolean available)
  {
    // The passed flag is not consulted. The refresh runs only when NetworkState reports no
    // network: the downloads under way are given up, so NetworkStateRapidListener starts them
    // again when the network returns.
    if (!NetworkState.isNetworkAvailable()) {
      QZoneRapidCommentService.refreshNetwork(this.service);
    }
  }
}
