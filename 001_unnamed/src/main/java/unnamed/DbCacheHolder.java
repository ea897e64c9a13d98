/*
 * Holds one cache's name, data class, manager and id. The holder makes its own close listener,
 * which resets the id to zero and drops the manager when that manager closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheManager.OnCloseListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class DbCacheHolder
{

    public DbCacheHolder(String s, Class class1)
    {
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
        closeListener = new DbCloseListener(this);
        name = s;
        dataClass = class1;
    }

    /**
     * Zero once the manager has closed. Outside that reset, only code outside this class assigns
     * it.
     */
    public long cacheId;
    public DbCacheManager cacheManager;
    public DbCacheManager.OnCloseListener closeListener;
    public Class dataClass;
    public String name;
}
