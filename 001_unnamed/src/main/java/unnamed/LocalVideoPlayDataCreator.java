/*
 * Rebuilds LocalVideoPlayData objects from a Parcel: the untyped creator methods delegate to typed
 * helpers, so parcelling code gets real LocalVideoPlayData instances and arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.report.LocalVideoPlayData;

import mqq.app.MobileQQ;

public final class LocalVideoPlayDataCreator
  implements Parcelable.Creator
{
  public LocalVideoPlayDataCreator()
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
    // Returning a LocalVideoPlayData array rather than an Object array lets callers cast the
    // result to the typed array.
    return newTypedArray(size);
  }

  public LocalVideoPlayData fromParcel(Parcel parcel)
  {
    // All field reading is left to the parcel constructor, which must read in the order the writer
    // used.
    return new LocalVideoPlayData(parcel);
  }

  public LocalVideoPlayData[] newTypedArray(int size)
  {
    return new LocalVideoPlayData[size];
  }
}
