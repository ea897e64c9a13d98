package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.BusinessPhotoData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class BusinessPhotoDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return readBusinessPhotoData(paramParcel);
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    return newBusinessPhotoDataArray(paramInt);
  }
  
  /**
   * Reads must follow the writer's order exactly: a long, four strings, four ints, three strings,
   * two ints, a byte, an int, two strings, then a final int.
   */
  public BusinessPhotoData readBusinessPhotoData(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxbjv6lpPak/H/SpuwYYssdGTtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH", 0);
    BusinessPhotoData localBusinessPhotoData = new BusinessPhotoData();
    // ownerUin is read as a long, while uploadTime and modifyTime are ints.
    localBusinessPhotoData.ownerUin = paramParcel.readLong();
    localBusinessPhotoData.largeLocation = paramParcel.readString();
    localBusinessPhotoData.smallLocation = paramParcel.readString();
    localBusinessPhotoData.photoName = paramParcel.readString();
    localBusinessPhotoData.photoDesc = paramParcel.readString();
    localBusinessPhotoData.uploadTime = paramParcel.readInt();
    localBusinessPhotoData.modifyTime = paramParcel.readInt();
    localBusinessPhotoData.width = paramParcel.readInt();
    localBusinessPhotoData.height = paramParcel.readInt();
    localBusinessPhotoData.photoUrl = paramParcel.readString();
    localBusinessPhotoData.bigUrl = paramParcel.readString();
    localBusinessPhotoData.smallUrl = paramParcel.readString();
    localBusinessPhotoData.commentCount = paramParcel.readInt();
    localBusinessPhotoData.likeCount = paramParcel.readInt();
    // myLike is read as a byte, so only its low 8 bits survive.
    localBusinessPhotoData.myLike = paramParcel.readByte();
    localBusinessPhotoData.forwardCount = paramParcel.readInt();
    localBusinessPhotoData.uniKey = paramParcel.readString();
    localBusinessPhotoData.currentKey = paramParcel.readString();
    // This reads the last int of the record and moves the parcel past it.
    if (paramParcel.readInt() == 1) {}
    for (boolean bool = true;; bool = false)
    {
      localBusinessPhotoData.isDirty = bool;
      return localBusinessPhotoData;
    }
  }
  
  public BusinessPhotoData[] newBusinessPhotoDataArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxbjv6lpPak/H/SpuwYYssdGTtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=", 0);
    // paramInt null slots; a negative size throws.
    return new BusinessPhotoData[paramInt];
  }
}
