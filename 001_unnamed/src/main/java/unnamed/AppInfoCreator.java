/*
 * Rebuilds AppInfo objects from a Parcel. The untyped createFromParcel and newArray methods
 * delegate to the typed readAppInfo and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.plusunion.business.model.AppInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AppInfoCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readAppInfo(source);
  }

  public AppInfo[] createArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/RHjS+tTIqWoM8cpCx5mBlHfSQckt9u9aiOh28wSQsz8hzv4RfBucjjemQAjTGfv2zY4cLeB8ttyvLFXODmfr", 0);
    // A negative size returns null instead of letting the array allocation throw
    // NegativeArraySizeException.
    if (paramInt < 0)
      return null;
    return new AppInfo[paramInt];
  }

  public AppInfo readAppInfo(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/RHjS+tTIqWoM8cpCx5mBlHfSQckt9u9aiOh28wSQsz8hzv4RfBucjjemQAjTGfsTwQ7iLm1hnxLzhzC0u/MBU/5LTItgta8WnUGcFhYDPw==", 0);
    // Fields are read in one fixed order: int, int, four strings, int, string, long, int, two
    // strings, int. The writer must use the same order, because moving or dropping one read shifts
    // every value read after it.
    AppInfo localAppInfo = new AppInfo();
    localAppInfo.appType = paramParcel.readInt();
    localAppInfo.appid = paramParcel.readInt();
    localAppInfo.appname = paramParcel.readString();
    localAppInfo.iconUrl = paramParcel.readString();
    localAppInfo.downloadUrl = paramParcel.readString();
    localAppInfo.summary = paramParcel.readString();
    localAppInfo.isRecommend = paramParcel.readInt();
    localAppInfo.packageName = paramParcel.readString();
    localAppInfo.installTime = paramParcel.readLong();
    localAppInfo.cancelable = paramParcel.readInt();
    localAppInfo.h5_url = paramParcel.readString();
    localAppInfo.recommendComment = paramParcel.readString();
    localAppInfo.maskAppType = paramParcel.readInt();
    return localAppInfo;
  }

  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }
}
