/*
 * Parcelable creator that rebuilds playback report objects through their parcel constructor and
 * makes typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;

import mqq.app.MobileQQ;

public final class VideoPlaybackReportInfoCreator
  implements Parcelable.Creator
{
  public VideoPlaybackReportInfoCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  /**
   * The untyped interface methods delegate to the typed ones below.
   */
  public Object createFromParcel(Parcel source)
  {
    return readReport(source);
  }

  public Object[] newArray(int size)
  {
    return newReportArray(size);
  }

  public VideoPlaybackReportInfo[] newReportArray(int paramInt)
  {
    // Array slots start null, as Parcelable.Creator.newArray expects.
    return new VideoPlaybackReportInfo[paramInt];
  }

  public VideoPlaybackReportInfo readReport(Parcel paramParcel)
  {
    return new VideoPlaybackReportInfo(paramParcel);
  }
}
