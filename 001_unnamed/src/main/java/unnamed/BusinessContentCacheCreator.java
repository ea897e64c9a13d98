/*
 * Parcelable creator for BusinessContentCacheData: Android calls createFromParcel and newArray,
 * which delegate to readFromParcel and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.BusinessContentCacheData;

public final class BusinessContentCacheCreator
  implements Parcelable.Creator<BusinessContentCacheData>
{
  public BusinessContentCacheData createFromParcel(Parcel source)
  {
    return readFromParcel(source);
  }

  public BusinessContentCacheData[] newArray(int size)
  {
    return createArray(size);
  }

  public BusinessContentCacheData[] createArray(int paramInt)
  {
    // Returns an array of the given length whose slots are all null.
    return new BusinessContentCacheData[paramInt];
  }

  /**
   * Reads id (long), type (int), key and data (strings) in this fixed order; whatever wrote the
   * parcel must use the same order, or each later value is read from the wrong position.
   */
  public BusinessContentCacheData readFromParcel(Parcel paramParcel)
  {
    BusinessContentCacheData localBusinessContentCacheData = new BusinessContentCacheData();
    BusinessContentCacheData.setId(localBusinessContentCacheData, paramParcel.readLong());
    BusinessContentCacheData.setType(localBusinessContentCacheData, paramParcel.readInt());
    BusinessContentCacheData.setKey(localBusinessContentCacheData, paramParcel.readString());
    BusinessContentCacheData.setData(localBusinessContentCacheData, paramParcel.readString());
    return localBusinessContentCacheData;
  }
}
