/*
 * Close callback that clears the cacheManager reference held by the
 * LocalPhotoEventGroupCacheData.DataManager given to its constructor.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LocalPhotoEventGroupCloseListener
  implements DbCacheManager.OnCloseListener
{
  final LocalPhotoEventGroupCacheData.DataManager dataManager;
  
  public LocalPhotoEventGroupCloseListener(LocalPhotoEventGroupCacheData.DataManager dataManager)
  {
    this.dataManager = dataManager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClose(DbCacheManager manager)
  {
    // The manager argument is not compared, so the stored reference is cleared whichever manager
    // closes.
    this.dataManager.cacheManager = null;
  }
}
