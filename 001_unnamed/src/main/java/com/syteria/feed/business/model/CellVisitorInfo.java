/*
 * Copies a feed's visitor cell, meaning a view count, a visitor count and a converted visitor
 * list, into a parcelable written in that order.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.s_user;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;

import java.util.ArrayList;

import unnamed.CellVisitorInfoCreator;

public class CellVisitorInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellVisitorInfoCreator();
  public int viewCount;
  public int visitorCount;
  public ArrayList visitors;
  
  /**
   * Returns null if the data or its visitor cell is missing. visitors stays null when the source
   * list is null. The list size is read again on each loop pass, and each entry is converted with
   * FeedDataConvertHelper.getUser.
   */
  public static CellVisitorInfo create(JceCellData data)
  {
    CellVisitorInfo info;
    if ((data != null) && (data.visitorCell != null))
    {
      info = new CellVisitorInfo();
      info.viewCount = data.visitorCell.view_count;
      info.visitorCount = data.visitorCell.visitor_count;
      if (data.visitorCell.visitors != null)
      {
        info.visitors = new ArrayList();
        for (int i = 0; i < data.visitorCell.visitors.size(); i++) {
          info.visitors.add(FeedDataConvertHelper.getUser(data.visitorCell.visitors.get(i)));
        }
      }
    }
    else
    {
      info = null;
    }
    return info;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.viewCount);
    parcel.writeInt(this.visitorCount);
    parcel.writeList(this.visitors);
  }
}
