/*
 * Parcelable creator that rebuilds BusinessContentCacheData from a parcel and allocates typed
 * arrays of it. Reading fills four fields through static setters on the model class, in a fixed
 * order: long, int, string, string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.BusinessContentCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ContentCacheDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readContentCacheData(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newContentCacheDataArray(size);
  }
  
  public BusinessContentCacheData[] newContentCacheDataArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2cnNu1SaqruJ5O2JlO+58Ab/bRTWpnmPlbD/rBeeGRMIA==", 0);
    // Returns an array of size elements that all start as null; for example, size 3 yields three
    // empty slots for the framework to fill.
    return new BusinessContentCacheData[size];
  }
  
  public BusinessContentCacheData readContentCacheData(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhTrmknQsrS7wvh1JswAk2cnNu1SaqruJ5O2JlO+58AbCtobma/I4BovTVpbDBaoa7CKXGk6WzL1LsIarWCOlUc=", 0);
    BusinessContentCacheData data = new BusinessContentCacheData();
    // The reads are positional. The writing side must emit a long, an int and two strings in
    // exactly this order, or each later setter receives bytes meant for a different field.
    BusinessContentCacheData.setLongField(data, parcel.readLong());
    BusinessContentCacheData.setIntField(data, parcel.readInt());
    BusinessContentCacheData.setStringField(data, parcel.readString());
    BusinessContentCacheData.setSecondStringField(data, parcel.readString());
    return data;
  }
}
