/*
 * Rebuilds a CellRemarkInfo from a Parcel. The raw Creator entry points forward to typed helpers,
 * and each helper logs an opaque string through CrowdLogCat before building.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellRemarkInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Reads a CellRemarkInfo: three strings and an int, in write order.
 */
public final class CellRemarkInfoCreator
  implements Parcelable.Creator
{
  /**
   * Yields an array of the given length with all slots null; a negative length throws
   * NegativeArraySizeException.
   */
  public CellRemarkInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcJnfQ4fJyAWZnL2qq1z4ZKcds+fUiLYb+C3UGmrSIp2pnivA/P4xVL0=", 0);
    return new CellRemarkInfo[size];
  }
  
  public CellRemarkInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcJnfQ4fJyAWZnL2qq1z4ZKcnmSX8wM+exw7sWStmNYzkz/zEGueEuawpvptoamSJ7Q==", 0);
    CellRemarkInfo info = new CellRemarkInfo();
    // Read in the order CellRemarkInfo.writeToParcel writes.
    info.remark = parcel.readString();
    info.remarkUp = parcel.readString();
    info.remarkDown = parcel.readString();
    // time is read as an int after the three strings, so it holds only 32-bit values.
    info.time = parcel.readInt();
    return info;
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    // This untyped entry point is the one the Parcel machinery calls; it returns the same object
    // readFromParcel builds.
    return readFromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newTypedArray(size);
  }
}
