/*
 * Orders photo cache rows by shoot time with the newest first, and on equal shoot times puts the
 * later upload first. Both arguments are cast to PhotoCacheData, so any other element type throws
 * ClassCastException.
 */
package unnamed;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Comparator;

import mqq.app.MobileQQ;

public final class DbShootTimeDescComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareByShootTime((DbCacheData) o, (DbCacheData) o1);
    }

    public int compareByShootTime(DbCacheData dbCacheData, DbCacheData dbCacheData2) {
        // Either argument being null yields 0 rather than an exception.
        if (dbCacheData == null || dbCacheData2 == null) {
            return 0;
        }
        // Example: shoot times 200 and 100 return -1, so the row shot at 200 comes first; equal
        // shoot times fall through to the upload-time check.
        if (((PhotoCacheData) dbCacheData).shoottime > ((PhotoCacheData) dbCacheData2).shoottime) {
            return -1;
        }
        if (((PhotoCacheData) dbCacheData).shoottime == ((PhotoCacheData) dbCacheData2).shoottime) {
            if (((PhotoCacheData) dbCacheData).uploadtime > ((PhotoCacheData) dbCacheData2).uploadtime) {
                return -1;
            }
            if (((PhotoCacheData) dbCacheData).uploadtime == ((PhotoCacheData) dbCacheData2).uploadtime) {
                return 0;
            }
            return 1;
        } else {
            return 1;
        }
    }

    public DbShootTimeDescComparator() {
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
