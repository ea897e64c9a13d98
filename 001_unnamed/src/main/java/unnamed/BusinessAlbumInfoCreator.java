/*
 * Parcelable creator for BusinessAlbumInfo: createFromParcel and newArray only forward to the
 * typed parseParcel and createArray, and the whole Parcel is handed to a BusinessAlbumInfo
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class BusinessAlbumInfoCreator
  implements Parcelable.Creator
{
  public BusinessAlbumInfoCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public Object createFromParcel(Parcel source)
  {
    return parseParcel(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }
  
  public BusinessAlbumInfo[] createArray(int paramInt)
  {
    return new BusinessAlbumInfo[paramInt];
  }
  
  public BusinessAlbumInfo parseParcel(Parcel paramParcel)
  {
    // The fields are read inside that constructor, so the Parcel's field order is set there; the
    // second argument is passed as null.
    return new BusinessAlbumInfo(paramParcel, null);
  }
}
