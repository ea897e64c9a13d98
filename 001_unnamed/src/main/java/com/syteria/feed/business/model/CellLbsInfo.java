package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.JceCellData;

import cooperation.qzone.LbsData;

import unnamed.CellLbsInfoCreator;

/**
 * Location text and a GPS point taken from the lbs part of a cell.
 */
public class CellLbsInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellLbsInfoCreator();
  public LbsData.QzoneGpsInfo gpsInfo;
  public String location;

  public static CellLbsInfo create(JceCellData data)
  {
    CellLbsInfo info;
    if ((data == null) || (data.lbs == null))
    {
      info = null;
    }
    else
    {
      info = new CellLbsInfo();
      // Each coordinate is divided by 1000 in float and then truncated toward zero. For example,
      // 113500 becomes 113. The gps part must be non-null here, or this line throws.
      info.gpsInfo = new LbsData.QzoneGpsInfo((int)(data.lbs.gps.longitude / 1000.0F), (int)(data.lbs.gps.latitude / 1000.0F), (int)(data.lbs.gps.altitude / 1000.0F), 0, 0);
      info.location = data.lbs.location;
    }
    return info;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * The GPS info is written as a nested Parcelable, and the creator must read it back after the
   * same field order.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeParcelable(this.gpsInfo, flags);
    parcel.writeString(this.location);
  }
}
