/*
 * Sorts PhotoCacheData items by uploadtime from newest to oldest. compare casts both arguments to
 * PhotoCacheData and delegates to compareUploadTime.
 */
package unnamed;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Comparator;

import mqq.app.MobileQQ;

public final class UploadTimeDescComparator
  implements Comparator
{
  public UploadTimeDescComparator()
  {
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int compare(Object object1, Object object2)
  {
    // Anything other than PhotoCacheData or null throws ClassCastException here.
    return compareUploadTime((PhotoCacheData)object1, (PhotoCacheData)object2);
  }

  /**
   * Returns -1 when the first uploadtime is larger, 1 when it is smaller, and 0 when they are
   * equal or either argument is null. For example, 500 against 300 gives -1, so 500 comes first.
   */
  public int compareUploadTime(PhotoCacheData paramPhotoCacheData1, PhotoCacheData paramPhotoCacheData2)
  {
    int i = 0;
    if ((paramPhotoCacheData1 != null) && (paramPhotoCacheData2 != null))
    {
      if (paramPhotoCacheData1.uploadtime > paramPhotoCacheData2.uploadtime)
        i = -1;
      else if (paramPhotoCacheData1.uploadtime != paramPhotoCacheData2.uploadtime)
        i = 1;
    }
    return i;
  }
}
