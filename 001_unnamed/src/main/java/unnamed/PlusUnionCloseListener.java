/*
 * Close callback for the plus-union database cache. When the manager closes, it resets the
 * holder's uin to 0 and clears its manager reference.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.business.QzonePlusUnionService;

import mqq.app.MobileQQ;

public class PlusUnionCloseListener
  implements DbCacheManager.OnCloseListener
{
  final QzonePlusUnionService.DbCacheHolder holder;
  
  public PlusUnionCloseListener(QzonePlusUnionService.DbCacheHolder holder)
  {
    this.holder = holder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClose(DbCacheManager manager)
  {
    // Clearing both fields stops the holder pointing at a closed manager. The manager argument
    // itself is not compared with the holder's.
    this.holder.uin = 0L;
    this.holder.dbCacheManager = null;
  }
}
