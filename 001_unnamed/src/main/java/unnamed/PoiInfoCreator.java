/*
 * Parcelable creator for PoiInfo. Its typed helpers back the two interface methods and each logs a
 * fixed message at level 0 first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.PoiInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class PoiInfoCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readPoiInfo(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newPoiInfoArray(size);
  }
  
  /**
   * Creates an empty PoiInfo and fills it through the model's readFromParcel, which decides how
   * many values are read and in what order.
   */
  public PoiInfo readPoiInfo(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0gDqZLcbv9OuvQlb+LrcorGbZW8Dzxu+mUgZ7zbPn+G9fiDdm8unmYKKg5JxSJO3Q=", 0);
    PoiInfo localPoiInfo = new PoiInfo();
    localPoiInfo.readFromParcel(paramParcel);
    return localPoiInfo;
  }
  
  public PoiInfo[] newPoiInfoArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0gDqZLcbv9OuvQlb+LrcorMeusSH/asvjnfs6Ovm06SDek9CUA2W9D", 0);
    return null;
  }
}
