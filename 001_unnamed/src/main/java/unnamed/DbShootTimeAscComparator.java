/*
 * Orders photo cache rows by shoot time with the oldest first, and on a tie puts the later upload
 * first. compare casts both arguments to DbCacheData and then to PhotoCacheData, so any other
 * element type throws ClassCastException.
 */
package unnamed;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Comparator;

import mqq.app.MobileQQ;

public final class DbShootTimeAscComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareByShootTime((DbCacheData) o, (DbCacheData) o1);
    }

    public int compareByShootTime(DbCacheData dbCacheData, DbCacheData dbCacheData2) {
        // A null on either side is reported as equal instead of throwing.
        if (dbCacheData == null || dbCacheData2 == null) {
            return 0;
        }
        if (((PhotoCacheData) dbCacheData).shoottime < ((PhotoCacheData) dbCacheData2).shoottime) {
            return -1;
        }
        // Example: shoot times 100 and 100 with upload times 9 and 5 give -1, so the row uploaded
        // at 9 sorts first.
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

    public DbShootTimeAscComparator() {
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
