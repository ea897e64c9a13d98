/*
 * Wraps one user and an action type for a feed's user cell. The cell is built from the server cell
 * by fromJceCellData or set directly through the user accessors. summary is kept in memory only,
 * because writeToParcel writes just the user and then actionType.
 */
package com.syteria.proxy.feedcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

import unnamed.CellUserInfoCreator;

public class CellUserInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellUserInfoCreator();
  public int actionType;
  private User user;
  public String summary;

  public CellUserInfo()
  {
    // Dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * A static setter that reaches the private user field and returns the same User, so a caller can
   * assign it and use it in one expression.
   */
  public static User attachUser(CellUserInfo paramCellUserInfo, User paramUser)
  {
    paramCellUserInfo.user = paramUser;
    return paramUser;
  }

  public static CellUserInfo fromJceCellData(JceCellData paramJceCellData)
  {
    // Returns null when the cell or its userInfo part is missing.
    if ((paramJceCellData == null) || (paramJceCellData.userInfo == null))
      return null;
    CellUserInfo localCellUserInfo = new CellUserInfo();
    localCellUserInfo.user = FeedDataConvertHelper.convertUser(paramJceCellData.userInfo.user);
    // Logs qzoneDesc only when a user was converted, the text is non-empty and logging is enabled.
    if ((localCellUserInfo.user != null) && (!TextUtils.isEmpty(localCellUserInfo.user.qzoneDesc)) && (QZLog.isLoggable()))
      QZLog.log("QZLog", 4, "Qzone qzoneDesc" + localCellUserInfo.user.qzoneDesc);
    localCellUserInfo.actionType = paramJceCellData.userInfo.actiontype;
    return localCellUserInfo;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Creates an empty User on first use and keeps it, so later calls return that same instance.
   */
  public User getOrCreateUser()
  {
    if (this.user == null)
      this.user = new User();
    return this.user;
  }

  public User getUser()
  {
    return this.user;
  }

  public void setUser(User user)
  {
    this.user = user;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    com.syteria.common.parcelable.ParcelableWrapper.writeToParcel(dest, flags, this.user);
    dest.writeInt(this.actionType);
  }

  public int getActionType()
  {
    return this.actionType;
  }
}
