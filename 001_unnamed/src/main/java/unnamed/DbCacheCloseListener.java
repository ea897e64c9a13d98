/*
 * Resets a DbCacheHolder2 when its DbCacheManager closes: the holder's update time goes to zero,
 * its manager reference is dropped and the owning QZoneRapidCommentService clears its cache.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DbCacheCloseListener
  implements DbCacheManager.OnCloseListener
{
  final DbCacheHolder2 owner;
  
  DbCacheCloseListener(DbCacheHolder2 paramDbCacheHolder2)
  {
    this.owner = paramDbCacheHolder2;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClose(DbCacheManager paramDbCacheManager)
  {
    this.owner.lastUpdateTime = 0L;
    this.owner.cacheManager = null;
    this.owner.owner.clearCache();
  }
}
