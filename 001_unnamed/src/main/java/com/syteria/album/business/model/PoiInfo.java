/*
 * Holds one point of interest (id, coordinates, name, address, type) and moves it between a feed
 * response struct and an Android Parcel. createFromResponse fills it from stPoi, and writeToParcel
 * and readFromParcel must use the same field order, because Parcel values are read back by
 * position.
 */
package com.syteria.album.business.model;

import NS_MOBILE_FEEDS.stPoi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.PoiInfoCreator;

public class PoiInfo
  implements Parcelable
{
  /**
   * Android finds this static field by name when rebuilding PoiInfo objects from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new PoiInfoCreator();
  public int poiType;
  /**
   * Coordinates stay strings exactly as the response gives them; nothing here parses or
   * range-checks them.
   */
  public String poiX;
  public String poiY;
  public String poiAddress;
  public String poiId;
  public String poiName;
  
  @Override
  public int describeContents()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0gDqZLcbv9OqezCsxxzC17/lCdz9xuYaLUhWpleXgMFQ==", 0);
    // Zero means the Parcel carries no special objects such as file descriptors.
    return 0;
  }
  
  public void readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0gDqZLcbv9OqFlcurbIj5Xlp8uJ6P4+QZGm4f90v7OTQ==", 0);
    // Order must match writeToParcel, since swapping any two reads shifts every later field.
    this.poiId = paramParcel.readString();
    this.poiX = paramParcel.readString();
    this.poiY = paramParcel.readString();
    this.poiName = paramParcel.readString();
    this.poiAddress = paramParcel.readString();
    this.poiType = paramParcel.readInt();
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0gDqZLcbv9Oj976tM9c+2syKc/Vo7ipbRT/ktMi2C1r9rY9YPSt2V4", 0);
    dest.writeString(this.poiId);
    dest.writeString(this.poiX);
    dest.writeString(this.poiY);
    dest.writeString(this.poiName);
    dest.writeString(this.poiAddress);
    dest.writeInt(this.poiType);
  }
  
  // Returns null when the response struct is null.
  public static PoiInfo createFromResponse(stPoi paramPoi)
  {
    PoiInfo localPoiInfo;
    if (paramPoi == null) {
      localPoiInfo = null;
    } else {
      localPoiInfo = new PoiInfo();
      // Copies each field directly, so null strings in the struct pass through unchanged.
      localPoiInfo.poiId = paramPoi.poi_id;
      localPoiInfo.poiX = paramPoi.poi_x;
      localPoiInfo.poiY = paramPoi.poi_y;
      localPoiInfo.poiName = paramPoi.poi_name;
      localPoiInfo.poiAddress = paramPoi.poi_address;
      localPoiInfo.poiType = paramPoi.poi_type;
    }
    return localPoiInfo;
  }
}
