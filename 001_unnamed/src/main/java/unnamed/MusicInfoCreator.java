/*
 * Parcelable creator for MusicInfo that allocates typed arrays and rebuilds single instances.
 * Decoding is delegated to ParcelableWrapper.readFromParcel, whose result is returned as a
 * MusicInfo.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class MusicInfoCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readMusicInfo(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newMusicInfoArray(size);
  }
  
  public MusicInfo[] newMusicInfoArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZYy8oK3M60Rs9AulSjlX8g6UHQU06iNEdochM8vBAX22BdTpPIIFRP", 0);
    // The array elements start as null; for example, size 2 gives two empty slots for the
    // framework to fill.
    return new MusicInfo[size];
  }
  
  public MusicInfo readMusicInfo(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZYy8oK3M60Rs9AulSjlX8g6UHQU06iNEchuSCK0m6UZhp4Xu33oIQFwT23zXvV3d6eK8D8/jFUvQ==", 0);
    // The writer (MusicInfo.writeToParcel) wraps the NeedParcel fields; read them back alike.
    return ParcelableWrapper.readFromParcel(parcel);
  }
}
