package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;

import mqq.app.MobileQQ;

public class FriendCacheCloseListener
  implements DbCacheManager.OnCloseListener
{
  final QzoneFriendService.CacheContext cacheContext;

  public FriendCacheCloseListener(QzoneFriendService.CacheContext paramCacheContext)
  {
    this.cacheContext = paramCacheContext;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClose(DbCacheManager paramDbCacheManager)
  {
    this.cacheContext.ownerId = 0L;
    this.cacheContext.cacheManager = null;
  }
}
