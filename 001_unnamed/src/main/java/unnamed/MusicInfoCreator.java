package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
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
    return null;
  }
  
  public MusicInfo readMusicInfo(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZYy8oK3M60Rs9AulSjlX8g6UHQU06iNEchuSCK0m6UZhp4Xu33oIQFwT23zXvV3d6eK8D8/jFUvQ==", 0);
    // Reads name, author, pictureUrl, fileSize, duration, playUrl, status in that order. The
    // writer must match exactly.
    MusicInfo info = new MusicInfo();
    info.name = parcel.readString();
    info.author = parcel.readString();
    // The nested PictureUrl is resolved with this class's class loader. A null written into the
    // parcel comes back as a null pictureUrl.
    info.pictureUrl = ((PictureUrl)parcel.readParcelable(getClass().getClassLoader()));
    info.fileSize = parcel.readInt();
    info.duration = parcel.readInt();
    info.playUrl = parcel.readString();
    info.status = parcel.readInt();
    return info;
  }
}
