/*
 * Reconstructs a CellPermissionInfo from a Parcel as two strings interleaved with three ints.
 * Typed helpers log an opaque string via CrowdLogCat and build the result, and the raw Creator
 * methods forward to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellPermissionInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellPermissionInfoCreator
  implements Parcelable.Creator
{
  public CellPermissionInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcA06DQnoWv1Tc9/kcEULatmTtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=", 0);
    return new CellPermissionInfo[size];
  }
  
  public CellPermissionInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcA06DQnoWv1Tc9/kcEULatmTtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH", 0);
    CellPermissionInfo info = new CellPermissionInfo();
    // Strings and ints alternate here, so swapping the permissionInfo and permissionMask reads
    // would make each one consume the other's data and misalign every field after them.
    info.permissionInfo = parcel.readString();
    info.permissionMask = parcel.readInt();
    info.statusInfo = parcel.readString();
    info.permissionVisit = parcel.readInt();
    info.permissionType = parcel.readInt();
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
