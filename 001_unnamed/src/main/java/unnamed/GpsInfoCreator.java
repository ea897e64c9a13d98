/*
 * Rebuilds GpsInfo values from a Parcel for Android's Parcelable.Creator contract, with
 * createFromParcel and newArray forwarding to typed helpers that log through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.lbs.api.model.GpsInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class GpsInfoCreator
  implements Parcelable.Creator
{
  public GpsInfo readGpsInfo(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfx/qQx+N5MBQxlWJkMpmrU5keWiRWs0/5jIzSOtFXL5PD2ACPyCZHkgFzzdNT/IAYR", 0);
    int i = paramParcel.readInt();
    int j = paramParcel.readInt();
    int k = paramParcel.readInt();
    int m = paramParcel.readInt();
    // The flag travels as an int and is read as true for any nonzero value, so the writer must use
    // 0 for false. It sits between the four ints and the float.
    boolean bool = paramParcel.readInt() != 0;
    float f = paramParcel.readFloat();
    return new GpsInfo(i, j, k, m, bool, f);
  }

  public GpsInfo[] newGpsInfoArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfx/qQx+N5MBQxlWJkMpmrU5ilgA6Xe/V6SuCGOgkDyKJpOHAFIF81RCw==", 0);
    return null;
  }

  public Object createFromParcel(Parcel source)
  {
    return readGpsInfo(source);
  }

  public Object[] newArray(int size)
  {
    return newGpsInfoArray(size);
  }
}
