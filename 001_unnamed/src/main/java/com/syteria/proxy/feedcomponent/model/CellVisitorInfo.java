/*
 * Holds a feed's visitor cell: total and friends' view counts, a visitor count and the converted
 * visitor users. fromJceCellData fills it from the server cell. updateViewCount then derives
 * viewCountText and visitKey and registers the text with the area manager. Only the four
 * server-side fields are parceled, so the derived fields must be rebuilt after unparceling.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_user;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.CellVisitorInfoCreator;

public class CellVisitorInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellVisitorInfoCreator();
  public static final String VISIT_LIST = "visit_list";
  public int viewCount;
  public int viewCountByFriends;
  public String visitKey;
  public ArrayList visitors;
  public int visitorCount;
  public String viewCountText = "";

  public CellVisitorInfo()
  {
    // Dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public static CellVisitorInfo fromJceCellData(JceCellData paramJceCellData)
  {
    if ((paramJceCellData == null) || (paramJceCellData.visitor == null))
      return null;
    CellVisitorInfo localCellVisitorInfo = new CellVisitorInfo();
    localCellVisitorInfo.viewCount = paramJceCellData.visitor.view_count;
    localCellVisitorInfo.visitorCount = paramJceCellData.visitor.visitor_count;
    // visitors stays null when the server sends no list.
    if (paramJceCellData.visitor.visitors != null)
    {
      localCellVisitorInfo.visitors = new ArrayList();
      for (int i = 0; i < paramJceCellData.visitor.visitors.size(); i++)
        localCellVisitorInfo.visitors.add(FeedDataConvertHelper.convertUser(paramJceCellData.visitor.visitors.get(i)));
    }
    localCellVisitorInfo.viewCountByFriends = paramJceCellData.visitor.view_count_byfriends;
    return localCellVisitorInfo;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * With a positive viewCount, visitKey becomes the given prefix plus VISIT_LIST, and the count
   * text is stored under that key; for example, prefix feed1 gives feed1visit_list. With a zero or
   * negative count, visitKey is cleared but viewCountText keeps its earlier value.
   */
  public void updateViewCount(String paramString)
  {
    if (this.viewCount > 0)
    {
      this.viewCountText = ("" + String.valueOf(this.viewCount) + "");
      this.visitKey = (paramString + "visit_list");
      FeedUIHelper.areaManager.putAreaValue(this.viewCountText, this.visitKey);
    }
    else
    {
      this.visitKey = null;
    }
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.viewCount);
    dest.writeInt(this.visitorCount);
    dest.writeList(this.visitors);
    dest.writeInt(this.viewCountByFriends);
  }
}
