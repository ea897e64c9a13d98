/*
 * Keeps the application's server socket registry in step with a video proxy's connections. On
 * connect it registers the input and output streams; on disconnect it removes them. Each stream is
 * keyed by its toString value, and null streams are skipped in both directions.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.InputStream;
import java.io.OutputStream;

import mqq.app.MobileQQ;

public class VideoConnectionListener
  implements VideoProxy.OnConnectionChangeListener
{
  final QZoneVideoLoader loader;

  public VideoConnectionListener(QZoneVideoLoader loader)
  {
    this.loader = loader;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onConnectionChange(boolean paramBoolean, InputStream paramInputStream, OutputStream paramOutputStream)
  {
    // A true flag means the connection opened, and the method returns after adding. A false flag
    // falls through to removal, so add and remove must see streams with the same toString value.
    if (paramBoolean)
    {
      if (paramInputStream != null)
        BaseApplication.addServerSocket(paramInputStream.toString());
      if (paramOutputStream != null)
        BaseApplication.addServerSocket(paramOutputStream.toString());
      return;
    }
    if (paramInputStream != null)
      BaseApplication.removeServerSocket(paramInputStream.toString());
    if (paramOutputStream != null)
      BaseApplication.removeServerSocket(paramOutputStream.toString());
  }
}
