package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellLocalInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Reads a CellLocalInfo as a fixed run of ints. Adding, dropping or moving one read shifts every
 * field after it.
 */
public final class CellLocalInfoCreator
  implements Parcelable.Creator
{
  public CellLocalInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcHGmMdsPtzvvbhgjb7Ytn72rGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
    return null;
  }
  
  public CellLocalInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcHGmMdsPtzvvbhgjb7Ytn72jIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
    CellLocalInfo info = new CellLocalInfo();
    info.firstInt = parcel.readInt();
    // Each flag is one int, and only 1 means true.
    info.firstFlag = parcel.readInt() == 1;
    info.secondFlag = parcel.readInt() == 1;
    info.thirdFlag = parcel.readInt() == 1;
    info.fourthFlag = parcel.readInt() == 1;
    info.fifthFlag = parcel.readInt() == 1;
    info.sixthFlag = parcel.readInt() == 1;
    info.seventhFlag = parcel.readInt() == 1;
    info.eighthFlag = parcel.readInt() == 1;
    info.ninthFlag = parcel.readInt() == 1;
    // secondInt sits between the ninth and tenth flags. It cannot be moved next to firstInt unless
    // the write side moves it too.
    info.secondInt = parcel.readInt();
    info.tenthFlag = parcel.readInt() == 1;
    info.eleventhFlag = parcel.readInt() == 1;
    info.twelfthFlag = parcel.readInt() == 1;
    info.thirteenthFlag = parcel.readInt() == 1;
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
