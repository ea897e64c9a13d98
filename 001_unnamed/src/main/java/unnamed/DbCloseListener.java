/*
 * Close callback tied to one DbCacheHolder that clears the holder's cache id and manager reference
 * when a DbCacheManager closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheManager.OnCloseListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DbCloseListener
    implements DbCacheManager.OnCloseListener
{

    DbCloseListener(DbCacheHolder dbcacheholder)
    {
        owner = dbcacheholder;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    public void onClose(DbCacheManager dbcachemanager)
    {
        // The manager argument is ignored, so the same owner's fields are reset whichever manager
        // fires.
        owner.cacheId = 0L;
        owner.cacheManager = null;
    }

    final DbCacheHolder owner;
}
