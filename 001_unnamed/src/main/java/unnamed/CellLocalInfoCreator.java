/*
 * Turns a Parcel back into a CellLocalInfo holding two state ints and thirteen boolean flags. The
 * raw Creator methods delegate to typed helpers, and each helper logs an opaque string via
 * CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellLocalInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellLocalInfoCreator
  implements Parcelable.Creator
{
  public CellLocalInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcHGmMdsPtzvvbhgjb7Ytn72rGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
    return new CellLocalInfo[size];
  }
  
  public CellLocalInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcHGmMdsPtzvvbhgjb7Ytn72jIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
    CellLocalInfo info = new CellLocalInfo();
    info.realState = parcel.readInt();
    // The flags are read in the order 3, 5, 6, 0, 1, 2, 4, 8, 7, not by bit number. The Parcel
    // holds untagged ints, so sorting these lines would give each flag its neighbour's value. A
    // flag is true only for an int of exactly 1.
    info.operateMaskBit3 = parcel.readInt() == 1;
    info.operateMaskBit5 = parcel.readInt() == 1;
    info.operateMaskBit6 = parcel.readInt() == 1;
    info.operateMaskBit0 = parcel.readInt() == 1;
    info.operateMaskBit1 = parcel.readInt() == 1;
    info.operateMaskBit2 = parcel.readInt() == 1;
    info.operateMaskBit4 = parcel.readInt() == 1;
    info.operateMaskBit8 = parcel.readInt() == 1;
    info.operateMaskBit7 = parcel.readInt() == 1;
    // extraState sits between the two flag groups; reading it anywhere else would shift it and
    // every flag after it.
    info.extraState = parcel.readInt();
    info.operateMaskBit10 = parcel.readInt() == 1;
    info.operateMaskBit15 = parcel.readInt() == 1;
    info.operateMaskBit16 = parcel.readInt() == 1;
    info.operateMaskBit19 = parcel.readInt() == 1;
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
