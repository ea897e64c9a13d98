/*
 * When a DbCacheManager closes, clears the weather DbCacheHolder given at construction by setting
 * openedUserId to 0 and dbManager to null, so the holder stops pointing at the closed manager; the
 * manager passed in is ignored.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.cache.QZoneWeatherCacheManager;

import mqq.app.MobileQQ;

public class WeatherCacheCloseListener
    implements DbCacheManager.OnCloseListener
{
    final QZoneWeatherCacheManager.WeatherDbCacheHolder cache;

    public WeatherCacheCloseListener(QZoneWeatherCacheManager.WeatherDbCacheHolder cache)
    {
        this.cache = cache;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClose(DbCacheManager manager)
    {
        this.cache.openedUserId = 0L;
        this.cache.dbManager = null;
    }
}
