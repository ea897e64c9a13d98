/*
 * Sorts PhotoCacheData items by uploadtime from newest to oldest. compare casts both arguments and
 * hands them to compareUploadTime.
 */
package unnamed;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;

import java.util.Comparator;

import mqq.app.MobileQQ;

public class PhotoUploadTimeComparator
  implements Comparator
{
  final PhotoListAdapter adapter;

  public PhotoUploadTimeComparator(PhotoListAdapter paramPhotoListAdapter)
  {
    adapter = paramPhotoListAdapter;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int compare(Object object1, Object object2)
  {
    // Both arguments must be PhotoCacheData or null. Any other type throws ClassCastException
    // here.
    return compareUploadTime((PhotoCacheData)object1, (PhotoCacheData)object2);
  }

  /**
   * Returns -1 when data1 has the larger uploadtime, 1 when it has the smaller, and 0 when they
   * are equal or either is null. For example, 200 against 100 gives -1, so 200 sorts first.
   */
  public int compareUploadTime(PhotoCacheData data1, PhotoCacheData data2)
  {
    int ret = 0;
    if ((data1 != null) && (data2 != null))
    {
      if (data1.uploadtime > data2.uploadtime)
        ret = -1;
      else if (data1.uploadtime != data2.uploadtime)
        ret = 1;
    }
    return ret;
  }
}
