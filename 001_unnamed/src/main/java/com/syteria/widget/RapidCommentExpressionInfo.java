package com.syteria.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.RapidCommentExpressionInfoCreator;

public class RapidCommentExpressionInfo
  implements Parcelable
{
  public static final Parcelable.Creator<RapidCommentExpressionInfo> CREATOR = new RapidCommentExpressionInfoCreator();

  @NeedParcel
  public long primaryId;

  @NeedParcel
  public long secondaryId;

  @NeedParcel
  public String nameText;

  @NeedParcel
  public String iconUrl;

  @NeedParcel
  public String thumbUrl;

  @NeedParcel
  public String description;

  @NeedParcel
  public long timestamp;

  @NeedParcel
  public boolean enabled;

  /**
   * Filled in by the data manager the first time the expression is looked up (urlsFilled says
   * so): the tab it belongs to and the urls of its pictures.
   */
  public long tabId;
  public String expressionUrl;
  public String versionedImageUrl;
  public String tabExpressionUrl;
  public String versionedTabExpressionUrl;
  public long version;
  public boolean urlsFilled;

  /** The url the picture is shown from, and its downloaded copy when there is one. */
  public String url;
  public String localUrl;

  /** Ids a click reports (the same values as primaryId and secondaryId). */
  public long id;
  public long subId;

  public RapidCommentExpressionInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // The reading side must take the fields in exactly this order and with these types. Adding or
    // reordering a field here needs the same change there.
    dest.writeLong(this.primaryId);
    dest.writeLong(this.secondaryId);
    dest.writeString(this.nameText);
    dest.writeString(this.iconUrl);
    dest.writeString(this.thumbUrl);
    dest.writeString(this.description);
    dest.writeLong(this.timestamp);
    // enabled travels as an int, 1 for true and 0 for false.
    dest.writeInt(this.enabled ? 1 : 0);
  }
}
