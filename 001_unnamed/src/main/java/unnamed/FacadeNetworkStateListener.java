/*
 * Cancels the preload service's downloads whenever a network change leaves Wi-Fi disconnected.
 */
package unnamed;

import com.syteria.Facade.FacadePreloadService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class FacadeNetworkStateListener
  implements NetworkState.NetworkStateListener
{
  final FacadePreloadService service;

  public FacadeNetworkStateListener(FacadePreloadService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  public void onNetworkStateChanged(boolean available)
  {
    // The available flag is ignored and Wi-Fi is checked directly, so a switch to mobile data also
    // cancels the downloads.
    if (!NetworkState.isWifiConnected())
      this.service.cancelDownloads();
  }
}
