/*
 * Holds a travel album's id, name, description, creation time, start time, extra info, place area
 * and photos, and writes and reads them through a Parcel.
 */
package com.syteria.album.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.TravelAlbumDataCreator;

public class TravelAlbumData
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new TravelAlbumDataCreator();
  public String albumDesc = "";
  public String albumId;
  public String albumName = "";
  public long createTime = 0L;
  public Map extraInfo = new HashMap();
  public PhotoPoiArea poiArea;
  public ArrayList photoList = new ArrayList();
  // Start of the trip in seconds; 0 when unset, and readers then take the first area's start.
  public long startShootTime = 0L;

  @Override
  public int describeContents()
  {
    return 0;
  }

  public void readFromParcel(Parcel parcel)
  {
    this.albumId = parcel.readString();
    // Map and list contents are loaded with this class's class loader.
    this.extraInfo = parcel.readHashMap(getClass().getClassLoader());
    // poiArea is written with writeParcelable, so it may be null after reading; the reads follow
    // the write order field for field.
    this.poiArea = ((PhotoPoiArea)parcel.readParcelable(getClass().getClassLoader()));
    this.albumName = parcel.readString();
    this.albumDesc = parcel.readString();
    this.photoList = parcel.readArrayList(getClass().getClassLoader());
    this.createTime = parcel.readLong();
    this.startShootTime = parcel.readLong();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.albumId);
    parcel.writeMap(this.extraInfo);
    parcel.writeParcelable(this.poiArea, flags);
    parcel.writeString(this.albumName);
    parcel.writeString(this.albumDesc);
    parcel.writeList(this.photoList);
    parcel.writeLong(this.createTime);
    parcel.writeLong(this.startShootTime);
  }
}
