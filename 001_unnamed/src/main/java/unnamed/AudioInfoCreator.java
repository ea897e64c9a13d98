package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.AudioInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AudioInfoCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readAudioInfo(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newAudioInfoArray(size);
  }
  
  public AudioInfo[] newAudioInfoArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YoAL3SyhGpKoJSEmhNSbyw6UHQU06iNEdochM8vBAX22BdTpPIIFRP", 0);
    return null;
  }
  
  /**
   * Reads url, duration and localPath as string, int, string. The writing side must use the same
   * sequence, or every later field is read from the wrong bytes.
   */
  public AudioInfo readAudioInfo(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YoAL3SyhGpKoJSEmhNSbyw6UHQU06iNEchuSCK0m6UZhp4Xu33oIQFwT23zXvV3d6eK8D8/jFUvQ==", 0);
    AudioInfo info = new AudioInfo();
    info.url = parcel.readString();
    info.duration = parcel.readInt();
    info.localPath = parcel.readString();
    return info;
  }
}
