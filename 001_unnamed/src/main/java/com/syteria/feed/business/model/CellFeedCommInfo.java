package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.JceCellData;

import unnamed.CellFeedCommInfoCreator;

/**
 * Feed-wide common fields taken from the comm part of a cell. Instances cross process or activity
 * boundaries through Parcel, so the field order in writeToParcel is a wire format shared with the
 * creator.
 */
public class CellFeedCommInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellFeedCommInfoCreator();
  public int actionType = 0;
  public String actionUrl;
  public int appId = 0;
  public String clientKey;
  public String curLikeKey;
  public boolean hasExtraFlag1 = false;
  public boolean hasExtraFlag2 = false;
  public boolean hasExtraFlag3 = false;
  public int operateMask = 0;
  public String orgLikeKey;
  public String refer = null;
  public int subId = 0;
  public long time = 0L;
  public String feedsKey;
  public int feedsAttr = 0;
  public int feedsType = 0;
  public long showMask = 0L;
  public String ugcKey;
  public int originalType = 0;

  /**
   * Returns null when the data or its comm part is absent, so callers must null-check the result.
   */
  public static CellFeedCommInfo create(JceCellData data)
  {
    CellFeedCommInfo info;
    if ((data == null) || (data.comm == null))
    {
      info = null;
    }
    else
    {
      info = new CellFeedCommInfo();
      info.appId = data.comm.appid;
      info.subId = data.comm.subid;
      info.refer = data.comm.refer;
      // The source time is scaled by 1000, presumably seconds to milliseconds, so a source value
      // of 5 becomes 5000 here.
      info.time = (1000L * data.comm.time);
      info.actionType = data.comm.actiontype;
      info.actionUrl = data.comm.actionurl;
      info.originalType = data.comm.originaltype;
      info.operateMask = data.comm.operatemask;
      String feedsKey = data.comm.feedskey;
      String ugcKey = data.comm.ugckey;
      // fall back to the ugc key when no feeds key is given
      if (TextUtils.isEmpty(feedsKey))
        feedsKey = ugcKey;
      // The client key falls back to the feeds key after that key has already fallen back to the
      // ugc key. With no client key and no feeds key, all three end up equal to the ugc key.
      info.clientKey = data.comm.clientkey;
      if (TextUtils.isEmpty(info.clientKey))
        info.clientKey = feedsKey;
      info.feedsKey = feedsKey;
      info.ugcKey = ugcKey;
      info.orgLikeKey = data.comm.orglikekey;
      info.curLikeKey = data.comm.curlikekey;
      info.feedsType = data.comm.feedstype;
      info.feedsAttr = data.comm.feedsattr;
      info.showMask = data.comm.show_mask;
    }
    return info;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public boolean isAttrBit0()
  {
    return (1 & this.feedsAttr) != 0;
  }

  public boolean isAttrBit2()
  {
    return (0x4 & this.feedsAttr) != 0;
  }

  public boolean isAttrBit3()
  {
    return (0x8 & this.feedsAttr) != 0;
  }

  public boolean isAttrBit4()
  {
    return (0x10 & this.feedsAttr) != 0;
  }

  public boolean isAttrBit5()
  {
    return (0x20 & this.feedsAttr) != 0;
  }

  public boolean isAttrBit6()
  {
    return (0x40 & this.feedsAttr) != 0;
  }

  public boolean isAttrBit7()
  {
    return (0x80 & this.feedsAttr) != 0;
  }

  /**
   * This is true when either mask 0x4 or mask 0x8 is set. For example, feedsAttr 0x8 gives true
   * and feedsAttr 0x10 gives false.
   */
  public boolean isBit2OrBit3()
  {
    return ((0x4 & this.feedsAttr) != 0) || ((0x8 & this.feedsAttr) != 0);
  }

  public boolean isBit2OrBit3OrBit4()
  {
    return ((0x4 & this.feedsAttr) != 0) || ((0x8 & this.feedsAttr) != 0) || ((0x10 & this.feedsAttr) != 0);
  }

  public boolean isFeedsAttrBit5()
  {
    return (0x20 & this.feedsAttr) != 0;
  }

  /**
   * The write order must match the read order in the creator field for field. Adding or reordering
   * a write without changing the reader shifts every later value.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.appId);
    parcel.writeInt(this.subId);
    parcel.writeString(this.refer);
    parcel.writeLong(this.time);
    parcel.writeInt(this.actionType);
    parcel.writeString(this.actionUrl);
    parcel.writeInt(this.originalType);
    parcel.writeInt(this.operateMask);
    parcel.writeString(this.feedsKey);
    parcel.writeString(this.clientKey);
    parcel.writeString(this.ugcKey);
    parcel.writeString(this.orgLikeKey);
    parcel.writeString(this.curLikeKey);
    parcel.writeInt(this.feedsType);
    parcel.writeInt(this.feedsAttr);
    parcel.writeInt(this.hasExtraFlag1 ? 1 : 0);
    parcel.writeInt(this.hasExtraFlag2 ? 1 : 0);
    parcel.writeInt(this.hasExtraFlag3 ? 1 : 0);
    parcel.writeLong(this.showMask);
  }
}
