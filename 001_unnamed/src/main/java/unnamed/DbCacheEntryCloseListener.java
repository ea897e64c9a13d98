/*
 * Close callback bound to one DbCacheEntry. On close it zeroes the entry's lastUsed and drops its
 * manager reference, so the entry no longer points at the closed database.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DbCacheEntryCloseListener implements DbCacheManager.OnCloseListener {
    final DbCacheEntry owner;

    DbCacheEntryCloseListener(DbCacheEntry entry) {
      this.owner = entry;
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void onClose(DbCacheManager manager) {
      this.owner.lastUsed = 0L;
      this.owner.manager = null;
    }
}
