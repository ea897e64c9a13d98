/*
 * Listens for the database cache manager closing and resets the cache record held by the wrapped
 * detail service. When verbose logging is on, it first logs the service and its table name.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class CacheCloseListener2
    implements DbCacheManager.OnCloseListener
{
    final QZoneDetailService service;

    public CacheCloseListener2(QZoneDetailService service)
    {
        this.service = service;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onClose(DbCacheManager manager)
    {
        if (QZLog.isColorLevel())
            QZLog.log("CacheManager", 2, "DbCacheManager onClosed " + this.service + ",table:" + QZoneDetailService.getTableName(this.service));
        // The reset runs on every close, whether or not logging is enabled.
        QZoneDetailService.getCacheRecord(this.service).reset();
    }
}
