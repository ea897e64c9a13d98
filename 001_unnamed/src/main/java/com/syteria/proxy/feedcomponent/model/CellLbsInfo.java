package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_gps;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

public class CellLbsInfo
  implements SmartParcelable
{
  private static final String JUMP_ID_KEY = "jump_id";
  private static final String JUMP_TYPE_KEY = "jump_type";

  @NeedParcel
  public String location;

  /**
   * The getters cast values under jump_type and jump_id to String; another value type throws
   * ClassCastException.
   */
  @NeedParcel
  public Map extendInfo = null;

  @NeedParcel
  public s_gps gps = null;

  public CellLbsInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns null without data or data.lbs. extendinfo and gps are the same objects as in the
   * source, not copies.
   */
  public static CellLbsInfo fromJceData(JceCellData data)
  {
    if ((data != null) && (data.lbs != null))
    {
      CellLbsInfo info = new CellLbsInfo();
      info.location = data.lbs.location;
      info.extendInfo = data.lbs.extendinfo;
      info.gps = data.lbs.gps;
      return info;
    }
    return null;
  }

  public boolean hasGps()
  {
    return (this.gps != null) && ((this.gps.latitude != 0) || (this.gps.longitude != 0) || (this.gps.altitude != 0));
  }

  /** The latitude in degrees; the gps holds millionths of a degree. 0 without a gps. */
  public double getLatitude()
  {
    return this.gps == null ? 0.0D : this.gps.latitude / 1000000.0D;
  }

  /** The longitude in degrees; the gps holds millionths of a degree. 0 without a gps. */
  public double getLongitude()
  {
    return this.gps == null ? 0.0D : this.gps.longitude / 1000000.0D;
  }

  public String getJumpType()
  {
    return this.extendInfo == null ? null : (String)this.extendInfo.get("jump_type");
  }

  public String getJumpId()
  {
    return this.extendInfo == null ? null : (String)this.extendInfo.get("jump_id");
  }

  /** The name of the place, from the extend info (null without one). */
  public String getPoiName()
  {
    return this.extendInfo == null ? null : (String) this.extendInfo.get("poi_name");
  }

  /** The address of the place, from the extend info (null without one). */
  public String getPoiAddress()
  {
    return this.extendInfo == null ? null : (String) this.extendInfo.get("poi_address");
  }
}
