/*
 * Holds one Wi-Fi access point's MAC string and signal strength and writes them to a Parcel,
 * string first and then int, which is the order a reader of the parcel must follow.
 */
package com.syteria.lbs.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.WifiInfoCreator;

public class WifiInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new WifiInfoCreator();
  /**
   * Empty string by default; the two-argument constructor stores whatever it is given, null
   * included.
   */
  public String mac = "";
  public int rssi = 0;

  public WifiInfo()
  {
  }

  public WifiInfo(String mac, int rssi)
  {
    this.mac = mac;
    this.rssi = rssi;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.mac);
    parcel.writeInt(this.rssi);
  }

  @Override
  public String toString()
  {
    return "WifiInfo [mac=" + this.mac + ", rssi=" + this.rssi + "]";
  }
}
