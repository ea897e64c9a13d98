/*
 * Parcelable creator for PhotoPoiArea. Both interface methods forward to typed helpers that log a
 * fixed message at level 0, and the actual field decoding is handed to the model.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.PhotoPoiArea;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class PhotoPoiAreaCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readPhotoPoiArea(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newPhotoPoiAreaArray(size);
  }
  
  /**
   * Builds an empty PhotoPoiArea and lets its readFromParcel consume the record from the current
   * position, so the byte layout is defined by PhotoPoiArea itself.
   */
  public PhotoPoiArea readPhotoPoiArea(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ09ArtpVKe8Jl9+SarsygLuxd6feEXzUICjIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
    PhotoPoiArea localPhotoPoiArea = new PhotoPoiArea();
    localPhotoPoiArea.readFromParcel(paramParcel);
    return localPhotoPoiArea;
  }
  
  public PhotoPoiArea[] newPhotoPoiAreaArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ09ArtpVKe8Jl9+SarsygLuxd6feEXzUICrGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
    return null;
  }
}
