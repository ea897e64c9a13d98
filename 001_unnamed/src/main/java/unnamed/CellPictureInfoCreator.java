package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellPictureInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Reads a CellPictureInfo from twenty-one positional values, which must match the writer's order
 * exactly.
 */
public final class CellPictureInfoCreator
  implements Parcelable.Creator
{
  public CellPictureInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcL2UnK85DaMMhp0ca6l3gXhCPHoFq8VrfEv/eL7+uN7JehoDXaA2194=", 0);
    return null;
  }
  
  public CellPictureInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcL2UnK85DaMMhp0ca6l3gXjTvEwB60JtIuI0x8fcCt+j8r00Vr+rXE9Gm4f90v7OTQ==", 0);
    CellPictureInfo info = new CellPictureInfo();
    info.list = parcel.readArrayList(getClass().getClassLoader());
    info.firstString = parcel.readString();
    info.secondString = parcel.readString();
    info.firstInt = parcel.readInt();
    info.secondInt = parcel.readInt();
    info.thirdInt = parcel.readInt();
    info.thirdString = parcel.readString();
    info.fourthString = parcel.readString();
    info.fifthString = parcel.readString();
    // An eight-byte long sits mid-stream. Reading it as an int would shift every read after it.
    info.longValue = parcel.readLong();
    // Only 1 reads as true.
    info.flag = parcel.readInt() == 1;
    info.fourthInt = parcel.readInt();
    info.map = parcel.readHashMap(getClass().getClassLoader());
    info.sixthString = parcel.readString();
    info.fifthInt = parcel.readInt();
    info.sixthInt = parcel.readInt();
    info.seventhInt = parcel.readInt();
    info.eighthInt = parcel.readInt();
    info.seventhString = parcel.readString();
    info.eighthString = parcel.readString();
    // The last int is stored through CellPictureInfo.setIntField rather than by direct assignment.
    // It must stay the final read.
    CellPictureInfo.setIntField(info, parcel.readInt());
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
