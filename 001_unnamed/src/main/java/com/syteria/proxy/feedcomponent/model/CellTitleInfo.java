/*
 * Holds a feed's title cell: title text and link, a list of users with a total count, an action
 * type, one user, a relation type and a status. fromJceCellData copies these from the server cell
 * and converts each user through FeedDataConvertHelper. writeToParcel and the inline CREATOR move
 * the same eight fields in one fixed order. updateTitle derives feedKey, summaryText and
 * titleText, none of which is parceled, so a copy rebuilt from a parcel needs updateTitle to be
 * called again.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.util.NickUtil;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class CellTitleInfo
  implements Parcelable
{
  // unnamed.CellTitleInfoCreator builds the other model's CellTitleInfo, whose fields lie otherwise
  // in the parcel; this one reads back what writeToParcel writes.
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
  {
    // Reads in exactly the order writeToParcel writes. Moving or adding a field on only one side
    // shifts every later read.
    public Object createFromParcel(Parcel in)
    {
      CellTitleInfo info = new CellTitleInfo();
      info.title = in.readString();
      info.titleUrl = in.readString();
      info.userList = in.readArrayList(CellTitleInfo.class.getClassLoader());
      info.userCount = in.readInt();
      info.actionType = in.readInt();
      info.user = com.syteria.common.parcelable.ParcelableWrapper.readFromParcel(in);
      info.relationType = in.readString();
      info.status = in.readInt();
      return info;
    }

    public Object[] newArray(int size)
    {
      return new CellTitleInfo[size];
    }
  };
  private static final String TITLE = "title";
  public int actionType;
  public String feedKey;
  public int status;
  public String summaryText;
  public String title;
  public String titleText;
  public String titleUrl;
  public User user = null;
  public List<User> userList;
  public int userCount;
  public String relationType;

  public CellTitleInfo()
  {
    // Dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public static CellTitleInfo fromJceCellData(JceCellData paramJceCellData)
  {
    // Returns null, not an empty object, when the cell or its title part is missing, so callers
    // must check for null.
    if ((paramJceCellData == null) || (paramJceCellData.title == null))
      return null;
    CellTitleInfo localCellTitleInfo = new CellTitleInfo();
    localCellTitleInfo.title = paramJceCellData.title.title;
    localCellTitleInfo.titleUrl = paramJceCellData.title.titleurl;
    // userList stays null when the server sends no list, and isEmpty treats null the same as an
    // empty list.
    if (paramJceCellData.title.userlist != null)
    {
      localCellTitleInfo.userList = new ArrayList();
      int i = paramJceCellData.title.userlist.size();
      for (int j = 0; j < i; j++)
        localCellTitleInfo.userList.add(FeedDataConvertHelper.convertUser(paramJceCellData.title.userlist.get(j)));
    }
    localCellTitleInfo.userCount = paramJceCellData.title.usernum;
    localCellTitleInfo.actionType = paramJceCellData.title.actiontype;
    localCellTitleInfo.user = FeedDataConvertHelper.convertUser(paramJceCellData.title.user);
    localCellTitleInfo.relationType = paramJceCellData.title.relation_type;
    localCellTitleInfo.status = paramJceCellData.title.status;
    return localCellTitleInfo;
  }

  public boolean isEmpty()
  {
    // True only when the title is null or empty and there are also no users. Either a title or a
    // user on its own makes the cell non-empty.
    return (TextUtils.isEmpty(this.title)) && ((this.userList == null) || (this.userList.size() == 0));
  }

  /**
   * Always records feedKey. With paramBoolean2 set and users present, it builds summaryText from
   * the users' display nicks. Otherwise summaryText becomes null, and when paramBoolean2 is clear
   * and feedKey is non-empty it builds titleText and binds the cell.
   */
  public void updateTitle(String feedKey, String paramString2, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
  {
    this.feedKey = feedKey;
    if ((paramBoolean2) && (this.userList != null) && (this.userList.size() > 0))
    {
      StringBuilder localStringBuilder = new StringBuilder();
      for (User localUser : this.userList)
        localStringBuilder.append(NickUtil.getDisplayNick(localUser.uin, localUser.nickName)).append("");
      this.summaryText = localStringBuilder.substring(0, localStringBuilder.lastIndexOf(""));
      // The count shown is userCount minus one, falling back to the list size when that is zero or
      // less. For example, userCount 10 with 3 listed users gives 9, which differs from 3, so 9
      // and the fixed suffix are appended. userCount 4 with 3 users gives 3, which equals the list
      // size, so no count is added.
      int j = -1 + this.userCount;
      if (j <= 0)
        j = this.userList.size();
      if (j != this.userList.size())
        this.summaryText = (this.summaryText + "" + j + "\u4eba\u4e5f\u89c9\u5f97\u5f88\u8d5e");
      else
        this.summaryText += "";
    }
    else
    {
      this.summaryText = null;
    }
    if ((!paramBoolean2) && (!TextUtils.isEmpty(feedKey)))
    {
      // titleText starts with paramString2, followed by the same literal that TITLE holds.
      StringBuilder localStringBuilder = new StringBuilder().append(paramString2).append("title");
      if (paramBoolean1)
        localStringBuilder.append("");
      this.titleText = localStringBuilder.toString();
      // Binding happens only on this branch, so a call with paramBoolean2 set never binds the cell
      // here.
      FeedUIHelper.areaManager.bindTitleInfo(this, paramBoolean1, this.titleText, paramBoolean3);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.title);
    dest.writeString(this.titleUrl);
    dest.writeList(this.userList);
    dest.writeInt(this.userCount);
    dest.writeInt(this.actionType);
    com.syteria.common.parcelable.ParcelableWrapper.writeToParcel(dest, 0, this.user);
    dest.writeString(this.relationType);
    dest.writeInt(this.status);
  }

  /** The key of the title's area. */
  public String titleKey;
}
