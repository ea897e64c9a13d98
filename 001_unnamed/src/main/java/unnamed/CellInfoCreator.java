/*
 * Rebuilds CellInfo values from a Parcel for Android's Parcelable.Creator contract.
 * createFromParcel and newArray forward to typed helpers, and each helper logs through CrowdLogCat
 * before it reads or allocates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.lbs.api.model.CellInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellInfoCreator
  implements Parcelable.Creator
{
  public CellInfo readCellInfo(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfxvtFri6hS1BGk/JLRK+sKQZO2JlO+58AbCtobma/I4BovTVpbDBaoa7CKXGk6WzL1LsIarWCOlUc=", 0);
    // Five ints and then two doubles are read in a fixed order that must match the writing side,
    // or every later field shifts.
    int i = paramParcel.readInt();
    int j = paramParcel.readInt();
    int k = paramParcel.readInt();
    int m = paramParcel.readInt();
    int n = paramParcel.readInt();
    double d1 = paramParcel.readDouble();
    double d2 = paramParcel.readDouble();
    return new CellInfo(i, j, k, m, n, d1, d2);
  }

  public CellInfo[] newCellInfoArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfxvtFri6hS1BGk/JLRK+sKQZO2JlO+58Ab/bRTWpnmPlbD/rBeeGRMIA==", 0);
    return new CellInfo[paramInt];
  }

  public Object createFromParcel(Parcel source)
  {
    return readCellInfo(source);
  }

  public Object[] newArray(int size)
  {
    return newCellInfoArray(size);
  }
}
