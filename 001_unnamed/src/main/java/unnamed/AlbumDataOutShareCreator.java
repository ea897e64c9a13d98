/*
 * Parcelable creator that rebuilds AlbumDataOutShare objects from a Parcel. Both interface methods
 * forward to typed helpers, and each helper first logs a fixed message through the shared log
 * instance at level 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.AlbumDataOutShare;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AlbumDataOutShareCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readAlbumDataOutShare(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newAlbumDataOutShareArray(size);
  }
  
  /**
   * Starts from a freshly constructed object and lets the model's own readFromParcel consume the
   * bytes, so the field order is set by AlbumDataOutShare and not by this class.
   */
  public AlbumDataOutShare readAlbumDataOutShare(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqFoy4cEgklU7JHc/nHweE7uTtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH", 0);
    AlbumDataOutShare localAlbumDataOutShare = new AlbumDataOutShare();
    localAlbumDataOutShare.readFromParcel(paramParcel);
    return localAlbumDataOutShare;
  }
  
  public AlbumDataOutShare[] newAlbumDataOutShareArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqFoy4cEgklU7JHc/nHweE7uTtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=", 0);
    return null;
  }
}
