/*
 * Clears the app's caches in one pass. The image manager cache and the cache manager go first,
 * then the detail, geo and weather caches, and finally expired entries are pruned from the
 * business content cache.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import cooperation.qzone.cache.CacheManager;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.lbsv2.business.cache.QZoneGeoCacheManager;
import com.syteria.lbsv2.business.cache.QZoneWeatherCacheManager;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageManager;

public class AppCacheClearRunnable implements Runnable {
    final QZoneAppInterface appInterface;

    public AppCacheClearRunnable(QZoneAppInterface qZoneAppInterface) {
        this.appInterface = qZoneAppInterface;
    }

    public void run() {
        ImageManager.getInstance().clearCache();
        CacheManager.clearAll();
        // Only these four calls are guarded. An exception here is logged and skips the calls after
        // it, while a failure in the two calls above propagates out of run.
        try {
            QZoneDetailService.getInstance().clearAll();
            QZoneGeoCacheManager.getInstance().clearCache();
            QZoneWeatherCacheManager.getInstance().clearCache();
            BusinessContentCacheDataHelper.getCacheService().deleteExpiredEntries();
        } catch (Exception e) {
            e.printStackTrace();
            QZLog.error(e);
        }
    }
}
