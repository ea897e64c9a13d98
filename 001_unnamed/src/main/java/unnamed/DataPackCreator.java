/*
 * Parcelable.Creator that rebuilds QZoneResult.DataPack objects. The framework calls
 * createFromParcel and newArray, which hand off to typed methods. Each typed method logs through
 * CrowdLogCat before building its result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.result.QZoneResult;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Raw Parcelable.Creator for QZoneResult.DataPack; the whole pack is carried as one HashMap.
 */
public final class DataPackCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readFromParcel(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newItemArray(size);
  }

  /**
   * Reads one HashMap using this creator's class loader, so a value whose class that loader cannot
   * resolve fails to unmarshal. The map goes into a new DataPack through the static setDataMap.
   */
  public QZoneResult.DataPack readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp93LHnubixCueuxpCRJZTpEHq/kMNnxCmUf4JhWxm7Wr8/yLOCqNa5Enogfshj1IToyIsHKk4aBQlFyV08w/aqs4liRJ7cXhXryhdxZWJTBY=", 0);
    QZoneResult.DataPack localDataPack = new QZoneResult.DataPack();
    QZoneResult.DataPack.setDataMap(localDataPack, paramParcel.readHashMap(getClass().getClassLoader()));
    return localDataPack;
  }

  /**
   * Returns paramInt null slots for the caller to fill; a negative size throws
   * NegativeArraySizeException.
   */
  public QZoneResult.DataPack[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp93LHnubixCueuxpCRJZTpEHq/kMNnxCmUf4JhWxm7Wr8/yLOCqNa5Enogfshj1ITqxjayKjLvs3ZRRJ4UnTKyC7CGq1gjpVH", 0);
    return new QZoneResult.DataPack[paramInt];
  }
}
