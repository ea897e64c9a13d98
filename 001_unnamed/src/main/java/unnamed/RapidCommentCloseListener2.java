/*
 * Resets a rapid comment cache holder when its database cache manager closes, then notifies the
 * owning service.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;

import mqq.app.MobileQQ;

public class RapidCommentCloseListener2
  implements DbCacheManager.OnCloseListener
{
  final QZoneRapidCommentService.CacheHolder holder;

  public RapidCommentCloseListener2(QZoneRapidCommentService.CacheHolder holder)
  {
    this.holder = holder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClose(DbCacheManager paramDbCacheManager)
  {
    // uin and cacheManager are cleared before onCacheClosed, so the service sees an empty holder
    // when it reacts; the manager argument is not read.
    this.holder.uin = 0L;
    this.holder.cacheManager = null;
    this.holder.service.onCacheClosed();
  }
}
