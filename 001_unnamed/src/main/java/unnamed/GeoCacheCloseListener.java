/*
 * Listens for a DbCacheManager closing and then clears the GeoDbCacheHolder passed at
 * construction, so that holder stops referring to the closed manager.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.cache.QZoneGeoCacheManager;

import mqq.app.MobileQQ;

public class GeoCacheCloseListener
    implements DbCacheManager.OnCloseListener
{
    final QZoneGeoCacheManager.GeoDbCacheHolder cache;

    public GeoCacheCloseListener(QZoneGeoCacheManager.GeoDbCacheHolder cache)
    {
        this.cache = cache;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClose(DbCacheManager manager)
    {
        // The manager argument is ignored, so this holder is reset whichever manager reports the
        // close.
        this.cache.userId = 0L;
        this.cache.cacheManager = null;
    }
}
