/*
 * Parcelable creator for BusinessPhotoData that unpacks the whole record field by field rather
 * than calling a model method. Both interface methods forward to typed helpers, and each helper
 * logs a fixed message at level 0 before working. The record layout is fixed by the order of the
 * reads in readBusinessPhotoData.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.BusinessPhotoData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class BusinessPhotoDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readBusinessPhotoData(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newBusinessPhotoDataArray(size);
  }
  
  /**
   * Reads nineteen values in a fixed sequence: one long, four strings, four ints, three strings,
   * two ints, one byte, one int, two strings and a final int. Every read advances the Parcel, so
   * the writer must emit the same types in exactly this order; width and height, for instance, are
   * the two ints right after photoDesc.
   */
  public BusinessPhotoData readBusinessPhotoData(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxbjv6lpPak/H/SpuwYYssdGTtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH", 0);
    BusinessPhotoData localBusinessPhotoData = new BusinessPhotoData();
    // Same order as BusinessPhotoData.writeToParcel.
    localBusinessPhotoData.photoId = paramParcel.readLong();
    localBusinessPhotoData.photoName = paramParcel.readString();
    localBusinessPhotoData.photoUrl = paramParcel.readString();
    localBusinessPhotoData.thumbUrl = paramParcel.readString();
    localBusinessPhotoData.photoDesc = paramParcel.readString();
    localBusinessPhotoData.width = paramParcel.readInt();
    localBusinessPhotoData.height = paramParcel.readInt();
    localBusinessPhotoData.uploadTime = paramParcel.readInt();
    localBusinessPhotoData.shootTime = paramParcel.readInt();
    localBusinessPhotoData.sloc = paramParcel.readString();
    localBusinessPhotoData.phoneModel = paramParcel.readString();
    localBusinessPhotoData.photoCaption = paramParcel.readString();
    localBusinessPhotoData.likeCount = paramParcel.readInt();
    localBusinessPhotoData.commentCount = paramParcel.readInt();
    localBusinessPhotoData.type = paramParcel.readByte();
    localBusinessPhotoData.cameraModel = paramParcel.readInt();
    localBusinessPhotoData.ownerName = paramParcel.readString();
    localBusinessPhotoData.ownerUrl = paramParcel.readString();
    // isSelected travels as an int: 1 is true.
    localBusinessPhotoData.isSelected = paramParcel.readInt() == 1;
    return localBusinessPhotoData;
  }
  
  public BusinessPhotoData[] newBusinessPhotoDataArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxbjv6lpPak/H/SpuwYYssdGTtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=", 0);
    // Returns an array of nulls sized by the caller; the elements are filled in later.
    return new BusinessPhotoData[paramInt];
  }
}
