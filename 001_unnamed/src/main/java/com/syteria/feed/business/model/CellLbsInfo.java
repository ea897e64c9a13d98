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
  /** The extra values of the lbs cell by name (the place's poi values among them); not parcelled. */
  public java.util.Map<String, String> extendInfo;

  /** Where a tap on the place leads (as the feed component's lbs cell reads it), or null. */
  public String getJumpType()
  {
    return this.extendInfo == null ? null : this.extendInfo.get("jump_type");
  }

  public String getJumpId()
  {
    return this.extendInfo == null ? null : this.extendInfo.get("jump_id");
  }

  /** The name of the place (poi) the feed was written at, or null when the cell names none. */
  public String getPoiName()
  {
    return this.extendInfo == null ? null : this.extendInfo.get("poi_name");
  }

  /** The address of the place (poi) the feed was written at, or null when the cell gives none. */
  public String getPoiAddress()
  {
    return this.extendInfo == null ? null : this.extendInfo.get("poi_address");
  }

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
      info.extendInfo = data.lbs.extendinfo;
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
