/*
 * Rebuilds WifiInfo values from a Parcel for Android's Parcelable.Creator contract, forwarding
 * createFromParcel and newArray to typed helpers that log through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.lbs.api.model.WifiInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class WifiInfoCreator
  implements Parcelable.Creator
{
  public WifiInfo readWifiInfo(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfxWBFOLDmtpciBtpEJ+6s8B5O2JlO+58AbCtobma/I4BovTVpbDBaoa7CKXGk6WzL1LsIarWCOlUc=", 0);
    // A string and then an int are read in that order, which must match the order the writer used.
    String str = paramParcel.readString();
    return new WifiInfo(str, paramParcel.readInt());
  }

  public WifiInfo[] newWifiInfoArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfxWBFOLDmtpciBtpEJ+6s8B5O2JlO+58Ab/bRTWpnmPlbD/rBeeGRMIA==", 0);
    return null;
  }

  public Object createFromParcel(Parcel source)
  {
    return readWifiInfo(source);
  }

  public Object[] newArray(int size)
  {
    return newWifiInfoArray(size);
  }
}
