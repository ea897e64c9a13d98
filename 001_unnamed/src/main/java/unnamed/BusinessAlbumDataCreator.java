/*
 * Parcelable creator for BusinessAlbumData that reads every field itself instead of delegating to
 * the model. The Parcel must be positioned at the start of a record written in the matching order.
 * Both interface methods forward to typed helpers that log a fixed message at level 0 first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.BusinessAlbumData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class BusinessAlbumDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readBusinessAlbumData(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newBusinessAlbumDataArray(size);
  }
  
  /**
   * Reads two strings, three ints, four strings and one long. Each read advances the Parcel
   * position, so adding, removing or reordering a read here without the same change on the writing
   * side shifts every later value; for example, a missing privacy int would put sortIndex's value
   * into privacy.
   */
  public BusinessAlbumData readBusinessAlbumData(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxdq660pdlbRbmPsvvUDfDK2TtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH", 0);
    BusinessAlbumData localBusinessAlbumData = new BusinessAlbumData();
    // Same order as BusinessAlbumData.writeToParcel.
    localBusinessAlbumData.albumName = paramParcel.readString();
    localBusinessAlbumData.ownerName = paramParcel.readString();
    localBusinessAlbumData.albumType = paramParcel.readInt();
    localBusinessAlbumData.privacy = paramParcel.readInt();
    localBusinessAlbumData.sortIndex = paramParcel.readInt();
    localBusinessAlbumData.coverUrl = paramParcel.readString();
    localBusinessAlbumData.description = paramParcel.readString();
    localBusinessAlbumData.location = paramParcel.readString();
    localBusinessAlbumData.tag = paramParcel.readString();
    // createTime is the only long, written last.
    localBusinessAlbumData.createTime = paramParcel.readLong();
    return localBusinessAlbumData;
  }
  
  public BusinessAlbumData[] newBusinessAlbumDataArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxdq660pdlbRbmPsvvUDfDK2TtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=", 0);
    // Returns an array of nulls of the requested length, which the Parcel machinery fills element
    // by element.
    return new BusinessAlbumData[paramInt];
  }
}
