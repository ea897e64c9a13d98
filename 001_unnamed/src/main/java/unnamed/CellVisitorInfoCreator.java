/*
 * Reconstructs a CellVisitorInfo from a Parcel: two counters, then a visitor list. Typed helpers
 * log an opaque string through CrowdLogCat and build the result; the raw Creator methods forward
 * to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellVisitorInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellVisitorInfoCreator
  implements Parcelable.Creator
{
  public CellVisitorInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcNE/JD/QHXY/hp0ca6l3gXhCPHoFq8VrfEv/eL7+uN7JehoDXaA2194=", 0);
    return new CellVisitorInfo[size];
  }
  
  public CellVisitorInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcNE/JD/QHXY/hp0ca6l3gXjTvEwB60JtIuI0x8fcCt+j8r00Vr+rXE9Gm4f90v7OTQ==", 0);
    CellVisitorInfo info = new CellVisitorInfo();
    // The two counts are separate reads and nothing checks them against the size of the list that
    // follows, so a count of 10 with a list of 3 is passed through as it is.
    info.viewCount = parcel.readInt();
    info.visitorCount = parcel.readInt();
    // List elements load through this creator's class loader, and a null list reads back null.
    info.visitors = parcel.readArrayList(getClass().getClassLoader());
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
