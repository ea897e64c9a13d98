/*
 * Parcelable creator for TimeLine. Both interface methods forward to typed helpers, each preceded
 * by a fixed log message at level 0, and the record is decoded by the model.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.TimeLine;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class TimeLineCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readTimeLine(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newTimeLineArray(size);
  }
  
  /**
   * Starts from a new TimeLine and lets its readFromParcel read the fields from the current Parcel
   * position, keeping the layout inside the TimeLine class.
   */
  public TimeLine readTimeLine(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0UXeLigzUpvJ549tQBorclR5aJFazT/mMjNI60Vcvk8PYAI/IJkeSAXPN01P8gBhE=", 0);
    TimeLine localTimeLine = new TimeLine();
    localTimeLine.readFromParcel(paramParcel);
    return localTimeLine;
  }
  
  public TimeLine[] newTimeLineArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0UXeLigzUpvJ549tQBorclKWADpd79XpK4IY6CQPIomk4cAUgXzVEL", 0);
    return null;
  }
}
