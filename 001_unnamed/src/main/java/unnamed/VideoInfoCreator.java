/*
 * Rebuilds VideoInfo objects from a Parcel. The untyped creator methods delegate to typed helpers,
 * and fromParcel builds the object from its URL arrays and format, then fills in the remaining
 * fields with setters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;

import mqq.app.MobileQQ;

public final class VideoInfoCreator
  implements Parcelable.Creator
{
  public VideoInfoCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return fromParcel(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newTypedArray(size);
  }

  public VideoInfo fromParcel(Parcel parcel)
  {
    // Fields must be read in exactly the order the writer wrote them: URL arrays, format, width,
    // height, duration, vid, cover URL, source, url type.
    String[] urls = parcel.createStringArray();
    String[] backupUrls = parcel.createStringArray();
    int format = parcel.readInt();
    // The constructor needs only the two URL arrays and the format, so the rest of the fields are
    // read afterwards.
    VideoInfo info = new VideoInfo(urls, backupUrls, format);
    info.setWidth(parcel.readInt());
    info.setHeight(parcel.readInt());
    info.setDuration(parcel.readInt());
    // The vid and cover URL go through static setters on VideoInfo rather than instance setters.
    VideoInfo.setVid(info, parcel.readString());
    VideoInfo.setCoverUrl(info, parcel.readString());
    info.setVideoSource(parcel.readString());
    info.setPlayUrlType(parcel.readString());
    return info;
  }

  public VideoInfo[] newTypedArray(int size)
  {
    // A typed array lets callers cast newArray's result to VideoInfo[].
    return new VideoInfo[size];
  }
}
