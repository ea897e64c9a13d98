/*
 * Resets the user-info cache slot when its database cache manager closes. It clears the owner uin
 * to 0 and drops the cache reference, so the slot no longer points at a closed cache.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FriendCacheCloseListener
  implements DbCacheManager.OnCloseListener
{
  final UserInfoCacheSlot cacheContext;

  public FriendCacheCloseListener(UserInfoCacheSlot cacheContext)
  {
    this.cacheContext = cacheContext;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClose(DbCacheManager manager)
  {
    this.cacheContext.uin = 0L;
    this.cacheContext.cache = null;
  }
}
