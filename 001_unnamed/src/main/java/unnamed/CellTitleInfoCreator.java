package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.User;
import com.syteria.feed.business.model.CellTitleInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Reads a CellTitleInfo: two strings, a list, two ints, a User, then one more int, in write order.
 */
public final class CellTitleInfoCreator
  implements Parcelable.Creator
{
  public CellTitleInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcADsjeCaOXfibhgjb7Ytn72rGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
    return null;
  }
  
  public CellTitleInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcADsjeCaOXfibhgjb7Ytn72jIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
    CellTitleInfo info = new CellTitleInfo();
    info.firstString = parcel.readString();
    info.secondString = parcel.readString();
    info.list = parcel.readArrayList(getClass().getClassLoader());
    info.firstInt = parcel.readInt();
    info.secondInt = parcel.readInt();
    // User is rebuilt with this creator's class loader and is null if null was written.
    info.user = ((User)parcel.readParcelable(getClass().getClassLoader()));
    // The final int is stored through CellTitleInfo.setIntField instead of a field assignment. It
    // must stay the last read.
    CellTitleInfo.setIntField(info, parcel.readInt());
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
