/*
 * Parcelable creator for BusinessMyRelationData. It allocates typed arrays and rebuilds one
 * instance by reading three fields directly from the parcel, after writing a log entry.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.BusinessMyRelationData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class MyRelationDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readMyRelationData(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newMyRelationDataArray(size);
  }
  
  public BusinessMyRelationData[] newMyRelationDataArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhvjfPXlj8xYN5qayv0ZAM1w7L+BKTLZGDHrrEh/2rL4537Ojr5tOkg3pPQlANlvQw==", 0);
    // The array elements start as null until the caller fills them.
    return new BusinessMyRelationData[size];
  }
  
  public BusinessMyRelationData readMyRelationData(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbhvjfPXlj8xYN5qayv0ZAM1w7L+BKTLZGBm2VvA88bvplIGe82z5/hvX4g3ZvLp5mCioOScUiTt0", 0);
    BusinessMyRelationData data = new BusinessMyRelationData();
    // The fields are read as string, string, long: name, then description, then id. The writer
    // must use this same order, or the id is taken from bytes that belong to a string.
    data.relationName = parcel.readString();
    data.relationDesc = parcel.readString();
    data.relationId = parcel.readLong();
    return data;
  }
}
