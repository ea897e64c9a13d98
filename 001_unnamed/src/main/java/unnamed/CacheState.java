/*
 * Holds a cache manager with a start and end value, and reset returns all three to zero and null
 * so one instance can be reused.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class CacheState
{
    public DbCacheManager cacheManager;
    public long end;
    public long start;

    public CacheState()
    {
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void reset()
    {
        this.start = 0L;
        this.end = 0L;
        this.cacheManager = null;
    }
}
