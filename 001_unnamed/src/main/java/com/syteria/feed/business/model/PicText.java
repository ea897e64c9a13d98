/*
 * Parcelable picture-and-text item holding a title, a summary, custom text, a picture and an
 * enabled flag. getTitle and getSummary prefer the override values, and initKeys sets those
 * overrides to the current title and summary. initKeys also builds three keys from a caller prefix
 * and builds pictureInfo from the picture's current URL. writeFields and readFields mirror each
 * other in field order. The overrides, keys and pictureInfo are not parcelled.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.component.PictureInfo;

import java.util.ArrayList;

import unnamed.PicTextCreator;

public class PicText
  implements Parcelable
{
  private static final String KEY_LEFT_SUMMARY = "left_summary";
  private static final String KEY_LEFT_TITLE = "left_title";
  private static final String KEY_RIGHT_CUSTOM = "right_custom";
  public static final Parcelable.Creator CREATOR = new PicTextCreator();
  public String customText = "";
  public int dataType = 0;
  public boolean enabled = true;
  public PictureItem pictureItem;
  public PictureInfo pictureInfo;
  public ArrayList pictureList = null;
  public String summary = "";
  public String summaryOverride = null;
  public String title = "";
  public String titleOverride = null;
  public String leftSummaryKey;
  public String leftTitleKey;
  public String rightCustomKey;

  /**
   * Returns null unless pictureItem is set and its currentUrl has a non-empty url; otherwise the
   * PictureInfo pairs the current URL with the origin URL's string.
   */
  private static PictureInfo buildPictureInfo(PicText paramPicText)
  {
    PictureInfo localPictureInfo = null;
    if (paramPicText.pictureItem != null)
    {
      PictureItem localPictureItem = paramPicText.pictureItem;
      PictureUrl localPictureUrl = localPictureItem.currentUrl;
      if ((localPictureUrl != null) && (!TextUtils.isEmpty(localPictureUrl.url)))
        localPictureInfo = new PictureInfo(0, localPictureUrl, localPictureItem.originUrl.url);
    }
    return localPictureInfo;
  }

  public int describeContents()
  {
    return 0;
  }

  public String getSummary()
  {
    return this.summaryOverride == null ? this.summary : this.summaryOverride;
  }

  public String getTitle()
  {
    return this.titleOverride == null ? this.title : this.titleOverride;
  }

  /**
   * paramString1 must not be null, since its length is taken. One builder is reused by replacing
   * everything after the prefix: prefix "feed_" yields "feed_left_summary", "feed_left_title" and
   * "feed_right_custom".
   */
  public void initKeys(AreaLayoutParamsBase paramAreaLayoutParamsBase, String paramString1, String paramString2)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    this.titleOverride = this.title;
    this.summaryOverride = this.summary;
    localStringBuilder.append(paramString1);
    this.leftSummaryKey = localStringBuilder.append("left_summary").toString();
    this.leftTitleKey = localStringBuilder.replace(paramString1.length(), localStringBuilder.length(), "left_title").toString();
    this.rightCustomKey = localStringBuilder.replace(paramString1.length(), localStringBuilder.length(), "right_custom").toString();
    this.pictureInfo = buildPictureInfo(this);
  }

  /**
   * Reads in exactly the order writeFields writes; an enabled value of 1 means true and anything
   * else false.
   */
  public void readFields(Parcel paramParcel)
  {
    this.summary = paramParcel.readString();
    this.title = paramParcel.readString();
    this.customText = paramParcel.readString();
    this.dataType = paramParcel.readInt();
    this.pictureItem = ((PictureItem)paramParcel.readParcelable(getClass().getClassLoader()));
    this.pictureList = paramParcel.readArrayList(getClass().getClassLoader());
    this.enabled = paramParcel.readInt() == 1;
  }

  /**
   * enabled goes out as 1 or 0 so that readFields can read it back with readInt.
   */
  public void writeFields(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.summary);
    paramParcel.writeString(this.title);
    paramParcel.writeString(this.customText);
    paramParcel.writeInt(this.dataType);
    paramParcel.writeParcelable(this.pictureItem, paramInt);
    paramParcel.writeList(this.pictureList);
    paramParcel.writeInt(this.enabled ? 1 : 0);
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    writeFields(dest, flags);
  }
}
