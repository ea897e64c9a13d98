/*
 * Close callback tied to one DbCacheHolder4: when that holder's DbCacheManager closes, it drops
 * the holder's manager reference and resets lastUsed to zero, so the holder no longer points at a
 * closed manager.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class CacheHolderCloseListener implements DbCacheManager.OnCloseListener {
    final DbCacheHolder4 holder;

    CacheHolderCloseListener(DbCacheHolder4 holder) {
        this.holder = holder;
        // When sForceLoadMobileQQ is set, the MobileQQ class literal is touched and its name
        // discarded; the field assignment does not depend on it.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClose(DbCacheManager manager) {
        this.holder.lastUsed = 0;
        this.holder.cacheManager = null;
    }
}
