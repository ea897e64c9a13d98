/*
 * Rebuilds a FloatCacheData from a Parcel for the Parcelable machinery. createFromParcel hands the
 * parcel to readFloatCacheData, which reads every field in one fixed sequence, and newArray
 * forwards to newFloatCacheArray. The creator keeps no state between calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.business.model.FloatCacheData;

import mqq.app.MobileQQ;

public final class FloatCacheDataCreator
  implements Parcelable.Creator
{
  public FloatCacheDataCreator()
  {
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * Parcel reads are positional, so this sequence of long, string, float and int reads must match
   * the order the fields were written. A null parcel yields a FloatCacheData with only its default
   * values.
   */
  public FloatCacheData readFloatCacheData(Parcel paramParcel)
  {
    FloatCacheData localFloatCacheData = new FloatCacheData();
    if (paramParcel != null) {
      localFloatCacheData.uin = paramParcel.readLong();
      localFloatCacheData.strId = paramParcel.readString();
      localFloatCacheData.fSpeed = paramParcel.readFloat();
      localFloatCacheData.iMaxAngle = paramParcel.readInt();
      localFloatCacheData.iCount = paramParcel.readInt();
      localFloatCacheData.fAngleSpeed = paramParcel.readFloat();
      localFloatCacheData.iRotationX = paramParcel.readInt();
      localFloatCacheData.iRotationY = paramParcel.readInt();
      localFloatCacheData.iMaxSize = paramParcel.readInt();
      localFloatCacheData.iMinSize = paramParcel.readInt();
      localFloatCacheData.iDirection = paramParcel.readInt();
      localFloatCacheData.strThumbUrl = paramParcel.readString();
      // The list and map elements are resolved with this creator's class loader.
      localFloatCacheData.vecView = paramParcel.readArrayList(getClass().getClassLoader());
      localFloatCacheData.mapExtInfo = paramParcel.readHashMap(getClass().getClassLoader());
    }
    return localFloatCacheData;
  }

  public FloatCacheData[] newFloatCacheArray(int paramInt) {
    return null;
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return readFloatCacheData(source);
  }

  @Override
  public Object[] newArray(int size) {
    return newFloatCacheArray(size);
  }
}
