/*
 * Rebuilds a CellTitleInfo from a Parcel: title strings, a user list, two ints, a nested user and
 * a final int. Typed helpers log an opaque string through CrowdLogCat before building; the raw
 * Creator methods forward to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.User;
import com.syteria.feed.business.model.CellTitleInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellTitleInfoCreator
  implements Parcelable.Creator
{
  public CellTitleInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcADsjeCaOXfibhgjb7Ytn72rGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
    return new CellTitleInfo[size];
  }
  
  public CellTitleInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcADsjeCaOXfibhgjb7Ytn72jIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
    CellTitleInfo info = new CellTitleInfo();
    info.title = parcel.readString();
    info.titleUrl = parcel.readString();
    // The user list sits between the title strings and the counters, and its elements load through
    // this creator's class loader; a null list stays null.
    info.userList = parcel.readArrayList(getClass().getClassLoader());
    info.userNum = parcel.readInt();
    info.actionType = parcel.readInt();
    // A null user written by the sender reads back as null, so callers must check it.
    info.user = ((User)parcel.readParcelable(getClass().getClassLoader()));
    // The final int is the user action type; it must stay the last read.
    info.userActionType = parcel.readInt();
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
