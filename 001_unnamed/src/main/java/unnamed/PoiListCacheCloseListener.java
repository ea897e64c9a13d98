/*
 * When a DbCacheManager closes, resets the POI list DbCacheHolder it was built with by setting
 * userId to 0 and dropping its dbManager reference, so the holder no longer refers to the closed
 * manager.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.cache.QZonePoiListCacheManager;

import mqq.app.MobileQQ;

public class PoiListCacheCloseListener
    implements DbCacheManager.OnCloseListener
{
    final QZonePoiListCacheManager.DbCacheHolder cache;

    public PoiListCacheCloseListener(QZonePoiListCacheManager.DbCacheHolder cache)
    {
        this.cache = cache;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClose(DbCacheManager manager)
    {
        this.cache.userId = 0L;
        this.cache.dbManager = null;
    }
}
