/*
 * Reconstructs a CellSummaryInfo from a Parcel: a summary string, two ints and a picture list.
 * Typed helpers log an opaque string through CrowdLogCat and build the result; the raw Creator
 * methods forward to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellSummaryInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellSummaryInfoCreator
  implements Parcelable.Creator
{
  public CellSummaryInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcKU/udhJ2xRVhp0ca6l3gXhCPHoFq8VrfEv/eL7+uN7JehoDXaA2194=", 0);
    return new CellSummaryInfo[size];
  }
  
  public CellSummaryInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcKU/udhJ2xRVhp0ca6l3gXjTvEwB60JtIuI0x8fcCt+j8r00Vr+rXE9Gm4f90v7OTQ==", 0);
    CellSummaryInfo info = new CellSummaryInfo();
    info.summary = parcel.readString();
    info.actionType = parcel.readInt();
    // hasMore stays an int rather than a boolean, so any written value, not just 0 or 1, is kept
    // as it is.
    info.hasMore = parcel.readInt();
    // The list is read last. Its elements load through this creator's class loader, and a null
    // list reads back null.
    info.summaryPics = parcel.readArrayList(getClass().getClassLoader());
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
