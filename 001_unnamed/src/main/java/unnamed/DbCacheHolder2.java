/*
 * Holds one named, typed database cache of a QZoneRapidCommentService and the time it was last
 * updated. The holder builds its own close listener, which resets lastUpdateTime and cacheManager
 * when the manager closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheManager.OnCloseListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;

import mqq.app.MobileQQ;

public class DbCacheHolder2
{
  /**
   * A value of 0 means no update is recorded; DbCacheCloseListener sets it back to 0 on close.
   */
  public long lastUpdateTime;
  public DbCacheManager cacheManager;
  public OnCloseListener closeListener;
  public String name;
  final QZoneRapidCommentService owner;
  public Class type;
  
  public DbCacheHolder2(QZoneRapidCommentService owner, String name, Class type)
  {
    this.owner = owner;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.closeListener = new DbCacheCloseListener(this);
    this.name = name;
    this.type = type;
  }
}
