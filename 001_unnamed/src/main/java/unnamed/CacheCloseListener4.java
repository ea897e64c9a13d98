package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.publish.business.ReportQueueCacheManager;

/**
 * Makes the report queue's cache holder forget its manager once the manager closes, so the next
 * access opens the table again for the current account.
 */
public class CacheCloseListener4 implements DbCacheManager.OnCloseListener {
    final ReportQueueCacheManager.CacheHolder holder;

    public CacheCloseListener4(ReportQueueCacheManager.CacheHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClose(DbCacheManager manager) {
        synchronized (holder) {
            if (holder.dbCache == manager) {
                holder.dbCache = null;
                holder.uin = 0L;
            }
        }
    }
}
