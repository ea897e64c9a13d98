/*
 * Connects the album component service interface to the shared album manager singleton. Each
 * method passes its arguments through unchanged and returns what the manager returns, so every
 * lookup and load goes through one manager instance. The module given to the constructor is only
 * stored.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.AlbumComponentModule;
import com.syteria.proxy.albumcomponent.IAlbumComponentService;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class AlbumComponentServiceImpl
  implements IAlbumComponentService
{
  final AlbumComponentModule module;

  public AlbumComponentServiceImpl(AlbumComponentModule module)
  {
    this.module = module;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public ArrayList getAlbumList(long paramLong)
  {
    // The manager's list comes back as is, so a null or empty result reaches the caller unchanged.
    return AlbumManager.getInstance().getAlbumList(paramLong);
  }

  @Override
  public void loadAlbumList(long paramLong, Handler paramHandler, String paramString, int paramInt)
  {
    AlbumManager.getInstance().loadAlbumList(paramLong, paramHandler, paramString, paramInt);
  }

  @Override
  public void loadPhotoList(long paramLong, Handler paramHandler, int paramInt)
  {
    AlbumManager.getInstance().loadPhotoList(paramLong, paramHandler, paramInt);
  }
}
