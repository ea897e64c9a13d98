/*
 * Holds the share data from a feed's operation part: a title, a summary and picture URLs keyed by
 * an integer. fromJceCellData copies this from the server cell and converts each URL through
 * FeedDataConvertHelper. readParcel mirrors writeToParcel.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_picurl;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.DetailDataOutShareCreator;

public class DetailDataOutShare
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new DetailDataOutShareCreator();
  public Map photoUrls;
  public String summary;
  public String title;

  public DetailDataOutShare()
  {
    // Dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public static DetailDataOutShare fromJceCellData(JceCellData paramJceCellData)
  {
    // Returns null unless the cell, its operation part and that part's share info are all present.
    if ((paramJceCellData == null) || (paramJceCellData.operation == null) || (paramJceCellData.operation.share_info == null))
      return null;
    DetailDataOutShare localDetailDataOutShare = new DetailDataOutShare();
    localDetailDataOutShare.title = paramJceCellData.operation.share_info.title;
    localDetailDataOutShare.summary = paramJceCellData.operation.share_info.summary;
    // photoUrls stays null when the server map is null or empty, so code that reads it must allow
    // for null.
    if ((paramJceCellData.operation.share_info.photourl != null) && (paramJceCellData.operation.share_info.photourl.size() > 0))
    {
      localDetailDataOutShare.photoUrls = new HashMap();
      for (Object item : paramJceCellData.operation.share_info.photourl.entrySet())
      {
        Map.Entry localEntry = (Map.Entry)item;
        localDetailDataOutShare.photoUrls.put((Integer)localEntry.getKey(), FeedDataConvertHelper.convertPictureUrl((s_picurl)localEntry.getValue()));
      }
    }
    return localDetailDataOutShare;
  }

  public int describeContents()
  {
    return 0;
  }

  public void readParcel(Parcel paramParcel)
  {
    this.title = paramParcel.readString();
    this.summary = paramParcel.readString();
    // Reads a HashMap back using this class's loader. The order title, summary, map must match
    // writeToParcel.
    this.photoUrls = paramParcel.readHashMap(getClass().getClassLoader());
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.title);
    dest.writeString(this.summary);
    dest.writeMap(this.photoUrls);
  }
}
