/*
 * Parcelable.Creator that rebuilds a QZoneResult field by field in a fixed order. The order is:
 * what, return code, error code, message, a success flag, then a tag that says whether and how a
 * data object follows. The framework entry points hand off to typed methods that log through
 * CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.result.QZoneResult;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class QZoneResultCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readFromParcel(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newItemArray(size);
  }

  public QZoneResult readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp93LHnubixCueuxpCRJZTpEHq/kMNnxCmlfBFg8a5XK4nmSX8wM+exw7sWStmNYzkz/zEGueEuawpvptoamSJ7Q==", 0);
    // Every read below must match the writer's order and types; a shift by one int would put, say,
    // the return code into what.
    QZoneResult localQZoneResult = new QZoneResult(0);
    localQZoneResult.what = paramParcel.readInt();
    localQZoneResult.setReturnCode(paramParcel.readInt());
    QZoneResult.setErrorCode(localQZoneResult, paramParcel.readInt());
    localQZoneResult.setMessage(paramParcel.readString());
    // Success travels as a one-element boolean array, and readBooleanArray requires that length to
    // match the written one.
    boolean[] arrayOfBoolean = new boolean[1];
    paramParcel.readBooleanArray(arrayOfBoolean);
    localQZoneResult.setSuccess(arrayOfBoolean[0]);
    // 1: data was written as a Parcelable, 2: as a plain value
    int i = paramParcel.readInt();
    // Any other tag, such as 0, reads nothing further and leaves the data as the constructor left
    // it.
    if (i == 1)
      localQZoneResult.setData(paramParcel.readParcelable(getClass().getClassLoader()));
    else if (i == 2)
      localQZoneResult.setData(paramParcel.readValue(getClass().getClassLoader()));
    return localQZoneResult;
  }

  public QZoneResult[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp93LHnubixCueuxpCRJZTpEHq/kMNnxCmlfBFg8a5XK4ds+fUiLYb+C3UGmrSIp2pnivA/P4xVL0=", 0);
    return new QZoneResult[paramInt];
  }
}
