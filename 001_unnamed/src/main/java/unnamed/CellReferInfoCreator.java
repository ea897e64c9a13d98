/*
 * Rebuilds a CellReferInfo from a Parcel as two strings, an int, then two more strings. Typed
 * helpers log an opaque string through CrowdLogCat and do the reading; the raw Creator methods
 * just forward.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellReferInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellReferInfoCreator
  implements Parcelable.Creator
{
  public CellReferInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcPddcMdbI54lbhgjb7Ytn72rGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
    return new CellReferInfo[size];
  }
  
  public CellReferInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcPddcMdbI54lbhgjb7Ytn72jIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
    CellReferInfo info = new CellReferInfo();
    info.appName = parcel.readString();
    info.actionUrl = parcel.readString();
    // actionType is the only int and sits between actionUrl and appId. Moving it would make each
    // neighbour read the wrong kind of value and would shift every field after it.
    info.actionType = parcel.readInt();
    info.appId = parcel.readString();
    info.downloadUrl = parcel.readString();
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
