/*
 * Close callback tied to one TypedDbCacheEntry. On close it resets lastUsed to 0 and sets manager
 * to null, so the entry no longer points at a closed database. The closing manager that is passed
 * in is not checked.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class TypedDbCacheEntryCloseListener implements DbCacheManager.OnCloseListener {
    final TypedDbCacheEntry owner;

    TypedDbCacheEntryCloseListener(TypedDbCacheEntry entry) {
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
