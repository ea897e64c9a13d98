/*
 * Sorts PhotoCacheData by shoottime from smallest to largest and breaks ties by uploadtime from
 * largest to smallest, as the branches of compareShootThenUploadTimeDesc decide. compare casts
 * both arguments and delegates.
 */
package unnamed;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Comparator;

import mqq.app.MobileQQ;

public final class ShootTimeDescComparator
  implements Comparator
{
  public ShootTimeDescComparator()
  {
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int compare(Object object1, Object object2)
  {
    return compareShootThenUploadTimeDesc((PhotoCacheData)object1, (PhotoCacheData)object2);
  }

  /**
   * The result starts at -1. A null argument gives 0. A larger shoottime gives 1. On a tie, a
   * smaller uploadtime gives 1 and an equal one gives 0. Example: shoottime 80 against 50 gives 1,
   * so the 50 item sorts first.
   */
  public int compareShootThenUploadTimeDesc(PhotoCacheData paramPhotoCacheData1, PhotoCacheData paramPhotoCacheData2)
  {
    int i = -1;
    if ((paramPhotoCacheData1 != null) && (paramPhotoCacheData2 != null))
    {
      if (paramPhotoCacheData1.shoottime >= paramPhotoCacheData2.shoottime)
      {
        if (paramPhotoCacheData1.shoottime == paramPhotoCacheData2.shoottime)
        {
          // On equal shoottime, a larger first uploadtime falls through with -1 and so sorts
          // ahead.
          if (paramPhotoCacheData1.uploadtime <= paramPhotoCacheData2.uploadtime)
            i = paramPhotoCacheData1.uploadtime == paramPhotoCacheData2.uploadtime ? 0 : 1;
        }
        else
          i = 1;
      }
    }
    else
      i = 0;
    return i;
  }
}
