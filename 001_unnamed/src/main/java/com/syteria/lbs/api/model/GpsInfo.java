/*
 * Holds one GPS fix as integer latitude, longitude and altitude, a type code and an optional
 * accuracy, and writes it into an Android Parcel; the paired creator rebuilds it.
 */
package com.syteria.lbs.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GpsInfoCreator;

public class GpsInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new GpsInfoCreator();
  /**
   * Fields start at fixed defaults, so a no-argument instance carries these values until the
   * caller assigns real ones.
   */
  public int lat = 900000000;
  public int lon = 900000000;
  public int alt = -10000000;
  public int eType = 0;
  public boolean hasAccuracy = false;
  public float accuracy = 0.0F;

  public GpsInfo()
  {
  }

  public GpsInfo(int lat, int lon, int alt, int eType, boolean hasAccuracy, float accuracy)
  {
    this.lat = lat;
    this.lon = lon;
    this.alt = alt;
    this.eType = eType;
    this.hasAccuracy = hasAccuracy;
    this.accuracy = accuracy;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.lat);
    parcel.writeInt(this.lon);
    parcel.writeInt(this.alt);
    parcel.writeInt(this.eType);
    // The boolean is written as the int 1 or 0; the reading side must take the six values in this
    // same order.
    parcel.writeInt(this.hasAccuracy ? 1 : 0);
    parcel.writeFloat(this.accuracy);
  }

  @Override
  public String toString()
  {
    return "GpsInfo [lat=" + this.lat + ", lon=" + this.lon + ", alt=" + this.alt + ", eType=" + this.eType + ", hasAccuracy=" + this.hasAccuracy + ", accuracy=" + this.accuracy + "]";
  }
}
