/*
 * Parcelable creator for TravelAlbumData. The two interface methods forward to typed helpers that
 * log a fixed message at level 0, and field decoding is delegated to the model.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.TravelAlbumData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class TravelAlbumDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readTravelAlbumData(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newTravelAlbumDataArray(size);
  }
  
  /**
   * Creates an empty TravelAlbumData and lets its readFromParcel consume the record, so the read
   * order and field count are set by TravelAlbumData, not by this creator.
   */
  public TravelAlbumData readTravelAlbumData(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ28ynAz4qZW0Pj+x4l/44bxcOy/gSky2RgZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
    TravelAlbumData localTravelAlbumData = new TravelAlbumData();
    localTravelAlbumData.readFromParcel(paramParcel);
    return localTravelAlbumData;
  }
  
  public TravelAlbumData[] newTravelAlbumDataArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ28ynAz4qZW0Pj+x4l/44bxcOy/gSky2Rgx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
    return null;
  }
}
