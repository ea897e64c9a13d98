/*
 * Resets its owning DbCacheSlot on close: lastUsed goes to 0 and manager to null, leaving the slot
 * empty until another manager is assigned. The manager argument is not used.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DbCacheSlotCloseListener implements DbCacheManager.OnCloseListener {
    final DbCacheSlot owner;

    DbCacheSlotCloseListener(DbCacheSlot slot) {
      this.owner = slot;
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
