/*
 * Rebuilds a CellPictureInfo from a Parcel. It is the widest record here: a picture list, album
 * strings and counters, an owner id stored as a long, a parameter map and several action fields.
 * Typed helpers log an opaque string through CrowdLogCat and do the work; the raw Creator methods
 * forward to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellPictureInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellPictureInfoCreator
  implements Parcelable.Creator
{
  public CellPictureInfo[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcL2UnK85DaMMhp0ca6l3gXhCPHoFq8VrfEv/eL7+uN7JehoDXaA2194=", 0);
    return new CellPictureInfo[size];
  }
  
  public CellPictureInfo readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcL2UnK85DaMMhp0ca6l3gXjTvEwB60JtIuI0x8fcCt+j8r00Vr+rXE9Gm4f90v7OTQ==", 0);
    CellPictureInfo info = new CellPictureInfo();
    // The picture list comes first and its elements are resolved with this creator's class loader;
    // a null list stays null.
    info.pictures = parcel.readArrayList(getClass().getClassLoader());
    info.albumName = parcel.readString();
    info.albumId = parcel.readString();
    info.albumNum = parcel.readInt();
    info.uploadNum = parcel.readInt();
    info.albumRights = parcel.readInt();
    info.albumQuestion = parcel.readString();
    info.albumAnswer = parcel.readString();
    info.description = parcel.readString();
    // ownerUin is the only long and takes eight bytes. Reading it as an int would leave its other
    // half to be read as isAlbum and would shift every later field.
    info.ownerUin = parcel.readLong();
    // isAlbum is true only for a written 1; any other int gives false.
    info.isAlbum = parcel.readInt() == 1;
    info.lastUpdateTime = parcel.readInt();
    info.businessParams = parcel.readHashMap(getClass().getClassLoader());
    info.qunId = parcel.readString();
    info.allowAccess = parcel.readInt();
    info.anonymity = parcel.readInt();
    info.albumType = parcel.readInt();
    info.actionType = parcel.readInt();
    info.actionUrl = parcel.readString();
    info.facemarksString = parcel.readString();
    info.facemanNum = parcel.readInt();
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
