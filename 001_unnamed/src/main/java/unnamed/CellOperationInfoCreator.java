/*
 * Rebuilds a CellOperationInfo from a Parcel, reading three maps, two strings, two nested
 * parcelables and an int in one fixed order. Typed helpers do the work and log an opaque string
 * through CrowdLogCat; the raw Creator methods only forward to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.DetailDataOutShare;
import com.syteria.common.business.model.SchemaInfo;
import com.syteria.feed.business.model.CellOperationInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellOperationInfoCreator
  implements Parcelable.Creator
{
  public CellOperationInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcAsIWlhk3a/6HO3Rm/nVSiMpYAOl3v1ekrghjoJA8iiaThwBSBfNUQs=", 0);
    return new CellOperationInfo[size];
  }
  
  public CellOperationInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcAsIWlhk3a/6HO3Rm/nVSiNHlokVrNP+YyM0jrRVy+Tw9gAj8gmR5IBc83TU/yAGEQ==", 0);
    CellOperationInfo info = new CellOperationInfo();
    // Map keys and values are unmarshalled with this creator's class loader, so any parcelable
    // classes inside must be visible to it; a map written as null reads back null.
    info.busiParam = parcel.readHashMap(getClass().getClassLoader());
    info.weixinUrl = parcel.readString();
    info.qqUrl = parcel.readString();
    // Each nested object is read using the class recorded in the parcel; if null was written, the
    // field is null and callers must check it.
    info.shareInfo = ((DetailDataOutShare)parcel.readParcelable(getClass().getClassLoader()));
    info.schemaInfo = ((SchemaInfo)parcel.readParcelable(getClass().getClassLoader()));
    info.recommCookie = parcel.readHashMap(getClass().getClassLoader());
    info.flags = parcel.readInt();
    info.clickStreamReport = parcel.readHashMap(getClass().getClassLoader());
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
