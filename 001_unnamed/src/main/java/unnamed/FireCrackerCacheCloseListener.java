/*
 * Clears the firecracker cache table bookkeeping when its database manager closes, so the state no
 * longer holds a user id or a manager.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.QzoneFireCrackerService;

import mqq.app.MobileQQ;

public class FireCrackerCacheCloseListener
  implements DbCacheManager.OnCloseListener
{
  final QzoneFireCrackerService.CacheTable state;

  public FireCrackerCacheCloseListener(QzoneFireCrackerService.CacheTable state)
  {
    this.state = state;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClose(DbCacheManager manager)
  {
    // Zeroing the uin and nulling the manager together leave the table unbound, with no reference
    // left to the closed manager.
    this.state.uin = 0L;
    this.state.manager = null;
  }
}
