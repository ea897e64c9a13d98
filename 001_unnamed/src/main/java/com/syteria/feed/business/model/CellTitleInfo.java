/*
 * Turns a feed's title cell into a parcelable holding the title, its link, a converted user list
 * and count, one main user and action codes. create fills the data. setTitleArea later stores the
 * display text and registers a title area with the AreaManager singleton under a derived key.
 * titleText and titleKey are not written to the parcel.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.s_user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;
import com.syteria.common.business.model.User;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CellTitleInfoCreator;

public class CellTitleInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellTitleInfoCreator();
  private static final String TITLE_TAB = "title";
  public int actionType;
  public User user;
  public int userActionType;
  public List userList;
  public int userNum;
  public String title;
  public String titleKey;
  public String titleText;
  public String titleUrl;
  
  /**
   * Returns null if the data or its title cell is missing. userList stays null rather than empty
   * when the source list is null; otherwise each entry is converted in order.
   */
  public static CellTitleInfo create(JceCellData data)
  {
    CellTitleInfo info;
    if ((data != null) && (data.titleCell != null))
    {
      info = new CellTitleInfo();
      info.title = data.titleCell.title;
      info.titleUrl = data.titleCell.titleurl;
      if (data.titleCell.userlist != null)
      {
        info.userList = new ArrayList();
        int size = data.titleCell.userlist.size();
        for (int i = 0; i < size; i++) {
          info.userList.add(FeedDataConvertHelper.getUser(data.titleCell.userlist.get(i)));
        }
      }
      info.userNum = data.titleCell.usernum;
      info.actionType = data.titleCell.actiontype;
      info.user = FeedDataConvertHelper.getUser(data.titleCell.user);
      info.userActionType = data.titleCell.useractiontype;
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
  
  /**
   * titleText is stored on every call, even when skipArea is set or the text is empty; the area is
   * created only when neither holds. The key is the prefix plus "title", plus "fd" in the detail
   * view, so "f12_" with isDetail true gives "f12_titlefd".
   */
  public void setTitleArea(String text, String keyPrefix, boolean isDetail, boolean skipArea)
  {
    this.titleText = text;
    if ((!skipArea) && (!TextUtils.isEmpty(text)))
    {
      StringBuilder builder = new StringBuilder();
      builder.append(keyPrefix).append("title");
      if (isDetail) {
        builder.append("fd");
      }
      this.titleKey = builder.toString();
      AreaManager.getInstance().createTitleArea(AreaLayoutParams.getDefaultParams(), this, isDetail, this.titleKey);
    }
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.title);
    parcel.writeString(this.titleUrl);
    parcel.writeList(this.userList);
    parcel.writeInt(this.userNum);
    parcel.writeInt(this.actionType);
    // Unlike the other fields, the user is written as a nested parcelable and receives the
    // caller's flags.
    parcel.writeParcelable(this.user, flags);
    parcel.writeInt(this.userActionType);
  }
}
