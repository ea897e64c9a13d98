/*
 * Mirrors the video proxy's connection changes into the application's server-socket registry: when
 * a connection opens, the string form of each non-null stream is added, and when it closes, the
 * same strings are removed.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy.OnConnectionChangeListener;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.InputStream;
import java.io.OutputStream;

import mqq.app.MobileQQ;

public class ConnectionChangeListener
  implements OnConnectionChangeListener
{
  final QZoneVideoLoader loader;

  public ConnectionChangeListener(QZoneVideoLoader loader)
  {
    this.loader = loader;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onConnectionChange(boolean connected, InputStream input, OutputStream output)
  {
    if (connected)
    {
      // Add and remove both use toString() as the key, so removal only matches if the stream's
      // string form stays the same between the two calls.
      if (input != null)
        BaseApplication.addServerSocket(input.toString());
      if (output != null)
        BaseApplication.addServerSocket(output.toString());
    }
    else
    {
      if (input != null)
        BaseApplication.removeServerSocket(input.toString());
      if (output != null)
        BaseApplication.removeServerSocket(output.toString());
    }
  }
}
