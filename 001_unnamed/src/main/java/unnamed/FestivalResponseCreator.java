/*
 * Rebuilds a FestivalResponse from a Parcel. The raw Creator methods forward to typed helpers,
 * which log an opaque string through CrowdLogCat and then build the object or array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.FestivalResponse;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Reads a FestivalResponse: an int, a list, four longs, then the attach info, in write order.
 */
public final class FestivalResponseCreator
  implements Parcelable.Creator
{
  public FestivalResponse[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLxWfsZnFzHoTsjGl7Ga9I4/gpPDhQse1rEx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
    return new FestivalResponse[size];
  }
  
  public FestivalResponse readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLxWfsZnFzHoTsjGl7Ga9I4/gpPDhQse1rEZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
    FestivalResponse response = new FestivalResponse();
    response.playFlag = parcel.readInt();
    // The URL list elements load through this creator's class loader; a null list comes back null.
    response.playUrlList = parcel.readArrayList(getClass().getClassLoader());
    // Each of the four values is a full 64-bit long, so their order among themselves matters.
    // Swapping the startTime and endTime lines would silently swap the two times, because both
    // reads still succeed.
    response.playTime = parcel.readLong();
    response.interval = parcel.readLong();
    response.startTime = parcel.readLong();
    response.endTime = parcel.readLong();
    response.attachInfo = parcel.readString();
    return response;
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readFromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newTypedArray(size);
  }
}
