/*
 * Carries one photo's data (ids, urls, size, times, place, device, counts and owner) between
 * Android components as a Parcelable; writeToParcel defines the parcel format and the CREATOR
 * object rebuilds instances from it.
 */
package com.syteria.album.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BusinessPhotoDataCreator;

public class BusinessPhotoData
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new BusinessPhotoDataCreator();
  public static final String STORE_KEY = "BusinessPhotoDataStoreKey";
  public int cameraModel = 0;
  public int commentCount = 0;
  public int height = 0;
  public boolean isSelected = false;
  public int likeCount = 0;
  public String ownerName = "";
  public String ownerUrl = "";
  public String phoneModel = "";
  public String photoCaption = "";
  public String photoDesc = "";
  public long photoId = 0L;
  public String photoName = "";
  public String photoUrl = "";
  public int shootTime = 0;
  public String sloc = "";
  public String thumbUrl = "";
  public byte type = 0;
  public int uploadTime = 0;
  public int width = 0;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The write order is the parcel format: anything reading these parcels must read the same
    // fields, with the same types, in exactly this order.
    parcel.writeLong(this.photoId);
    parcel.writeString(this.photoName);
    parcel.writeString(this.photoUrl);
    parcel.writeString(this.thumbUrl);
    parcel.writeString(this.photoDesc);
    parcel.writeInt(this.width);
    parcel.writeInt(this.height);
    parcel.writeInt(this.uploadTime);
    parcel.writeInt(this.shootTime);
    parcel.writeString(this.sloc);
    parcel.writeString(this.phoneModel);
    parcel.writeString(this.photoCaption);
    parcel.writeInt(this.likeCount);
    parcel.writeInt(this.commentCount);
    parcel.writeByte(this.type);
    parcel.writeInt(this.cameraModel);
    parcel.writeString(this.ownerName);
    parcel.writeString(this.ownerUrl);
    // The boolean goes out as an int, 1 for selected and 0 otherwise.
    int selected = this.isSelected ? 1 : 0;
    parcel.writeInt(selected);
  }
}
