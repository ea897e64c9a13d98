/*
 * Mirrors network availability into the picture manager. Each change overwrites its hasNet flag,
 * so the flag holds the most recently reported state.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureManager;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class PictureNetStateListener
  implements NetworkState.NetworkStateListener
{
  final PictureManager manager;

  public PictureNetStateListener(PictureManager manager)
  {
    this.manager = manager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onNetworkStateChanged(boolean available)
  {
    this.manager.hasNet = available;
  }
}
