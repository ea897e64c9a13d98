package unnamed;

import com.syteria.common.business.service.QZoneContentCacheService;
import com.syteria.component.cache.database.DbCacheManager;

/**
 * Holds one cache table of a service together with the account it was opened for, so the service
 * can tell when the account changed or the manager was closed and open the table again. The
 * services that use it name the open manager differently (manager, cache or dbManager); each
 * service uses one of them.
 */
public class CacheHolder {
    /** Name of the table; set by the (name, class) constructor. */
    public final String cacheName;
    /** Row class of the table, as FeedsImgPredownReporter names it. */
    public final Class dataClass;
    /** Row class of the table, as QZoneCoverService names it; the same class as dataClass. */
    public final Class cacheType;
    /** Selection the manager is configured with after opening; null for the whole table. */
    public String setting;
    /** Account the open manager belongs to; 0 before the first opening. */
    public long uin;
    /** Open manager of FeedsImgPredownReporter. */
    public DbCacheManager manager;
    /** Open manager of QZoneCoverService. */
    public DbCacheManager cache;
    /** Open manager of QZoneContentCacheService. */
    public DbCacheManager dbManager;
    final QZoneContentCacheService service;

    public CacheHolder(String cacheName, Class dataClass) {
        this.cacheName = cacheName;
        this.dataClass = dataClass;
        this.cacheType = dataClass;
        this.service = null;
    }

    /** The content cache service's holder; its table and row class are fixed by the service. */
    public CacheHolder(QZoneContentCacheService service) {
        this.cacheName = null;
        this.dataClass = null;
        this.cacheType = null;
        this.service = service;
    }
}
