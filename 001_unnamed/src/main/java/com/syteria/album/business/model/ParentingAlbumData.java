/*
 * Holds a parenting album's name, extra info map, photo list and time line list, and moves them
 * through a Parcel in the same four-field order in both directions.
 */
package com.syteria.album.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ParentingAlbumDataCreator;

public class ParentingAlbumData
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new ParentingAlbumDataCreator();
  public String albumName;
  public Map extraInfo = new HashMap();
  public ArrayList photoList = new ArrayList();
  /** The baby album's time line (ages and their photo counts), oldest first. */
  public ArrayList<TimeLine> timeLineList = new ArrayList<TimeLine>();

  @Override
  public int describeContents()
  {
    return 0;
  }

  public void readFromParcel(Parcel parcel)
  {
    this.albumName = parcel.readString();
    // Map and list elements are loaded with this class's class loader, so their types must be
    // loadable from it.
    this.extraInfo = parcel.readHashMap(getClass().getClassLoader());
    this.photoList = parcel.readArrayList(getClass().getClassLoader());
    this.timeLineList = parcel.readArrayList(getClass().getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.albumName);
    parcel.writeMap(this.extraInfo);
    parcel.writeList(this.photoList);
    parcel.writeList(this.timeLineList);
  }
}
