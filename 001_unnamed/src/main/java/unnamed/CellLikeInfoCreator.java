/*
 * Reconstructs a CellLikeInfo from a Parcel: the raw Creator methods forward to typed helpers that
 * log an opaque string through CrowdLogCat and then build the object or array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellLikeInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellLikeInfoCreator
  implements Parcelable.Creator
{
  public CellLikeInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcIJYY3puddwwjjemQAjTGfv2zY4cLeB8ttyvLFXODmfr", 0);
    return new CellLikeInfo[size];
  }
  
  public CellLikeInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcIJYY3puddwwjjemQAjTGfsTwQ7iLm1hnxLzhzC0u/MBU/5LTItgta8WnUGcFhYDPw==", 0);
    CellLikeInfo info = new CellLikeInfo();
    info.likeNum = parcel.readInt();
    // Only an int of exactly 1 yields true; any other value, such as 2, reads as false.
    info.isLiked = parcel.readInt() == 1;
    // The list comes after the two ints and its elements are resolved with this creator's class
    // loader; a list written as null comes back null.
    info.likeUsers = parcel.readArrayList(getClass().getClassLoader());
    return info;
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
