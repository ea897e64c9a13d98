/*
 * Describes a group of photos around one point of interest: counts, shooting time range, place
 * info and text. fromPb copies a protocol stPhotoPoiArea into it. equals and isSameArea compare
 * areas by place, and the two parcel methods move all seven fields in one fixed order.
 */
package com.syteria.album.business.model;

import NS_MOBILE_PHOTO.stPhotoPoiArea;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.util.StringUtil;

import unnamed.PhotoPoiAreaCreator;

public class PhotoPoiArea
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new PhotoPoiAreaCreator();
  public String description = "";
  public long endShootTime = 0L;
  public long photoNum = 0L;
  public PoiInfo poiInfo;
  public long poiPhotoNum = 0L;
  public String sceneryName = "";
  public long startShootTime = 0L;

  /**
   * Returns null for a null source; poiInfo stays null unless the source has poi_info.
   */
  public static PhotoPoiArea fromPb(stPhotoPoiArea source)
  {
    PhotoPoiArea area;
    if (source == null)
    {
      area = null;
    }
    else
    {
      area = new PhotoPoiArea();
      area.photoNum = source.photo_num;
      area.poiPhotoNum = source.poi_photo_num;
      area.startShootTime = source.start_shoot_time;
      area.endShootTime = source.end_shoot_time;
      if (source.poi_info != null)
        area.poiInfo = PoiInfo.createFromResponse(source.poi_info);
      area.description = source.description;
      area.sceneryName = source.scenery_name;
    }
    return area;
  }

  /**
   * Two nulls or the same object count as the same area, while exactly one null does not.
   */
  public static boolean isSameArea(PhotoPoiArea first, PhotoPoiArea second)
  {
    if (first == second)
      return true;
    if ((first != null) && (second != null))
      return first.equals(second);
    return false;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public boolean equals(Object obj)
  {
    boolean same = true;
    if (obj instanceof PhotoPoiArea)
    {
      PhotoPoiArea other = (PhotoPoiArea)obj;
      // Only place identity counts. If both poiInfo references are the same, including both null,
      // the areas are equal whatever their names; if both are set, sceneryName and poiId must both
      // match; if just one is null they differ. Counts and times are never compared.
      if (this.poiInfo != other.poiInfo)
      {
        if ((this.poiInfo != null) && (other.poiInfo != null))
        {
          if ((!StringUtil.isEqual(this.sceneryName, other.sceneryName)) || (!StringUtil.isEqual(this.poiInfo.poiId, other.poiInfo.poiId)))
            same = false;
        }
        else
        {
          same = false;
        }
      }
    }
    else
    {
      same = false;
    }
    return same;
  }

  public void readFromParcel(Parcel parcel)
  {
    this.photoNum = parcel.readLong();
    this.poiPhotoNum = parcel.readLong();
    this.startShootTime = parcel.readLong();
    this.endShootTime = parcel.readLong();
    // poiInfo may come back null, matching a null written by writeParcelable.
    this.poiInfo = ((PoiInfo)parcel.readParcelable(getClass().getClassLoader()));
    this.description = parcel.readString();
    this.sceneryName = parcel.readString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.photoNum);
    parcel.writeLong(this.poiPhotoNum);
    parcel.writeLong(this.startShootTime);
    parcel.writeLong(this.endShootTime);
    parcel.writeParcelable(this.poiInfo, flags);
    parcel.writeString(this.description);
    parcel.writeString(this.sceneryName);
  }
}
