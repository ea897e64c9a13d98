/*
 * Runnable that reads device info from the TencentVideo app context and passes it to
 * setPlayerParams with a false flag.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.config.TencentVideo;
import com.syteria.TVK_SDK.mediaplayer.utils.VcSystemInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class TencentVideoInitTask
  implements Runnable
{
  public TencentVideoInitTask()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    TencentVideo.setPlayerParams(VcSystemInfo.getDeviceInfo(TencentVideo.getAppContext()), false);
  }
}
