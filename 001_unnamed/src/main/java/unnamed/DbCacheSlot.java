/*
 * Holds a cache database manager and its last-use time. The close listener made in the constructor
 * resets both fields when the manager closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class DbCacheSlot {
    public DbCacheManager manager;
    public long lastUsed;
    public DbCacheManager.OnCloseListener closeListener;

    public DbCacheSlot() {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      this.closeListener = new DbCacheSlotCloseListener(this);
    }
}
