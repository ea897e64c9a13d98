/*
 * Holds a database cache manager together with its last access time and size. reset clears all
 * three fields so the record can be reused.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CacheRecord {
    public DbCacheManager dbManager;
    public long lastAccessTime;
    public long size;

    public void reset() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqN4OSzqYivGOj0SRS00PO9fnyIQLlQoKR+uu02Nw1QDQ==", 0);
        this.lastAccessTime = 0;
        this.size = 0;
        this.dbManager = null;
    }
}
