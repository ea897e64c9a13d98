/*
 * Rebuilds TimeEvent objects from a Parcel and creates typed arrays for them, serving as a
 * Parcelable.Creator. Both interface methods delegate to typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.model.TimeEvent;

import mqq.app.MobileQQ;

public final class TimeEventCreator
  implements Parcelable.Creator
{
  public TimeEventCreator()
  {
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createTimeEvent(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createTimeEventArray(size);
  }

  public TimeEvent createTimeEvent(Parcel parcel)
  {
    // The read order is fixed by the TimeEvent constructor, so it must match the order in which
    // the event was written.
    return new TimeEvent(parcel, null);
  }

  public TimeEvent[] createTimeEventArray(int paramInt)
  {
    // Returns an array of nulls of the given length. A negative size throws
    // NegativeArraySizeException.
    return new TimeEvent[paramInt];
  }
}
