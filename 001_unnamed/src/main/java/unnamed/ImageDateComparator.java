/*
 * Orders ImageInfo objects by lastModified, newest first; RecentPhotoAdapter uses it to sort
 * loaded photos before they are displayed.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.Comparator;

import mqq.app.MobileQQ;

class ImageDateComparator
  implements Comparator
{
  final RecentPhotoAdapter adapter;

  ImageDateComparator(RecentPhotoAdapter paramRecentPhotoAdapter)
  {
    this.adapter = paramRecentPhotoAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
	public int compare(Object paramObject1, Object paramObject2)
  {
    // This is a raw Comparator, so any element that is not an ImageInfo throws ClassCastException
    // here.
    return compareByDate((ImageInfo)paramObject1, (ImageInfo)paramObject2);
  }

  public int compareByDate(ImageInfo paramImageInfo1, ImageInfo paramImageInfo2)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPXrpikVTPg76WmTK2zaBe75pIXYVwcliJIWhXmrdDOs80x8UudQ4hJngob+9TOgj2lb31bMVM00sw==");
    Long localLong1 = Long.valueOf(paramImageInfo1.lastModified);
    Long localLong2 = Long.valueOf(paramImageInfo2.lastModified);
    // Negating the ascending result reverses the order: lastModified 2000 against 1000 gives 1,
    // which is returned as -1, so the 2000 image sorts first; equal times give 0.
    return -localLong1.compareTo(localLong2);
  }
}
