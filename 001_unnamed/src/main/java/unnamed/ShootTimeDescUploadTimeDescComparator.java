/*
 * Sorts photo cache entries by shoottime from largest to smallest, then by uploadtime from largest
 * to smallest on ties. The DbCacheData arguments are read through casts to PhotoCacheData.
 */
package unnamed;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Comparator;

import mqq.app.MobileQQ;

public final class ShootTimeDescUploadTimeDescComparator
  implements Comparator
{
  public ShootTimeDescUploadTimeDescComparator()
  {
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int compare(Object object1, Object object2)
  {
    // Both arguments must be DbCacheData or null to get past this cast.
    return compareShootDescUploadDesc((DbCacheData)object1, (DbCacheData)object2);
  }

  /**
   * Non-null arguments must be PhotoCacheData instances, or the casts below throw
   * ClassCastException. A null on either side returns 0.
   */
  public int compareShootDescUploadDesc(DbCacheData paramDbCacheData1, DbCacheData paramDbCacheData2)
  {
    int i = 0;
    if ((paramDbCacheData1 != null) && (paramDbCacheData2 != null))
    {
      // Example: shoottime 20 against 10 gives -1, so the later shot comes first. On equal
      // shoottime, uploadtime 300 against 100 also gives -1.
      if (((PhotoCacheData)paramDbCacheData1).shoottime > ((PhotoCacheData)paramDbCacheData2).shoottime)
        i = -1;
      else if (((PhotoCacheData)paramDbCacheData1).shoottime == ((PhotoCacheData)paramDbCacheData2).shoottime)
      {
        if (((PhotoCacheData)paramDbCacheData1).uploadtime > ((PhotoCacheData)paramDbCacheData2).uploadtime)
          i = -1;
        else if (((PhotoCacheData)paramDbCacheData1).uploadtime == ((PhotoCacheData)paramDbCacheData2).uploadtime)
          i = 0;
        else
          i = 1;
      }
      else
        i = 1;
    }
    return i;
  }
}
