/*
 * Turns a Parcel back into a CellRecommAction made of a nested app rank, a remark, a user list and
 * two ints. Typed helpers log an opaque string through CrowdLogCat before building; the raw
 * Creator methods forward to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.AppRank;
import com.syteria.feed.business.model.CellRecommAction;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellRecommActionCreator
  implements Parcelable.Creator
{
  public CellRecommAction[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcIXDUH27NPi+w+Gj5A2n+e0x66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
    return new CellRecommAction[size];
  }
  
  public CellRecommAction readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcIXDUH27NPi+w+Gj5A2n+e0ZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
    CellRecommAction action = new CellRecommAction();
    // The nested rank is read first, with its class name taken from the parcel and loaded through
    // this creator's loader; a null rank reads back as null.
    action.appRank = ((AppRank)parcel.readParcelable(getClass().getClassLoader()));
    action.remark = parcel.readString();
    // The user list is resolved with the same loader and may come back null.
    action.users = parcel.readArrayList(getClass().getClassLoader());
    action.actionType = parcel.readInt();
    action.btnType = parcel.readInt();
    return action;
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
