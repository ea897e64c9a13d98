/*
 * Records when the photo guide entry happened by storing the current wall-clock time in
 * milliseconds under a local long key. Each run overwrites the earlier value.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;

import mqq.app.MobileQQ;

public class PhotoGuideEnterRecorder
  implements Runnable
{
  final AlbumListTabSpecViewController controller;

  public PhotoGuideEnterRecorder(AlbumListTabSpecViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The value comes from System.currentTimeMillis, so it follows any change to the device clock.
    AlbumEnvCommon.getInstance().putLocalLong("key_photo_guide_enter_qzone_date", System.currentTimeMillis());
  }
}
