/*
 * Close callback for one KeyedCacheEntryAlt: on close it zeroes the entry's lastUsed and drops its
 * cacheManager, ignoring which manager was passed in.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class KeyedCacheEntryAltCloseListener implements DbCacheManager.OnCloseListener {
    final KeyedCacheEntryAlt entry;

    KeyedCacheEntryAltCloseListener(KeyedCacheEntryAlt entry) {
        this.entry = entry;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClose(DbCacheManager manager) {
        // The manager argument is not compared with the entry's own manager.
        this.entry.lastUsed = 0;
        this.entry.cacheManager = null;
    }
}
