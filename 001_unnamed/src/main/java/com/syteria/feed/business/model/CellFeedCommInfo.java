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
  /** The feed's id on the server (feedsid of the comm part). */
  public String feedId;
  /** Flags of the user for the feed (uflag of the comm part); bit 0: the viewer's own feed. */
  public int uFlag = 0;
  /** Recommendation type (0: an ordinary feed) and layout of a recommended feed. */
  public int recomType = 0;
  public int recomLayout = 0;
  /** Style and subtype of an advert feed (both 0 for other feeds). */
  public long advStyle = 0L;
  public long advSubtype = 0L;
  /** The time the feed is sorted by in the lists; the feed's time unless moved next to another. */
  public long sortTime = 0L;
  /** The time shown with the feed. */
  public long displayTime = 0L;
  /** First part of the feed's id in reports (the app id). */
  public String keyPrefix;
  /** Whether the viewer likes the feed. */
  public boolean liked = false;
  /** Whether the feed was changed locally and must be saved again. */
  public boolean changed = false;
  /** Whether the feed's owner is a friend of the viewer. */
  public boolean isFriend = false;
  /** Local state of the feed in a list (0: normal). */
  public int status = 0;
  /** Label of the phone the feed was sent from. */
  public String phoneLabel;
  /** Key of the shared album feed this feed belongs to. */
  public String shareKey;
  /** Url to share the feed, and the url to open when its own one cannot be played or shown. */
  public String shareUrl;
  public String fallbackUrl;
  /** Where the feed comes from, shown with it (e.g. the app it was sent with). */
  public String feedSource;
  /** Text of the feed's refer, shown under it. */
  public String referText;
  private boolean hidden = false;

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
      info.feedId = data.comm.feedsid;
      info.uFlag = data.comm.uflag;
      info.recomType = data.comm.recomtype;
      info.recomLayout = data.comm.recomlayout;
      info.advStyle = data.comm.adv_stytle;
      info.advSubtype = data.comm.adv_subtype;
      info.sortTime = info.time;
      info.displayTime = info.time;
      info.keyPrefix = String.valueOf(info.appId);
    }
    return info;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public long getTime()
  {
    return this.time;
  }

  /** A feed recommended to the viewer (not from a friend). */
  public boolean isRecommend()
  {
    return this.recomType != 0;
  }

  public boolean isRecommendFeed()
  {
    return isRecommend();
  }

  public boolean isAdvertise()
  {
    return (this.advStyle != 0L) || (this.advSubtype != 0L);
  }

  /** Recommended and advert feeds report their exposure and clicks. */
  public boolean needReport()
  {
    return isRecommend() || isAdvertise();
  }

  public boolean needsReport()
  {
    return needReport();
  }

  public boolean isReportNeeded()
  {
    return needReport();
  }

  public boolean isReportable()
  {
    return needReport();
  }

  /** An ordinary feed of the space: neither recommended nor an advert. */
  public boolean isQzoneFeed()
  {
    return (!isRecommend()) && (!isAdvertise());
  }

  /** Recommended feeds are stored with a fake type next to a neighbouring feed. */
  public boolean needFakeType()
  {
    return isRecommend();
  }

  /** Whether the feed leads somewhere of its own (an action url). */
  public boolean hasOperationData()
  {
    return !TextUtils.isEmpty(this.actionUrl);
  }

  /** A recommended feed with its own layout. */
  public boolean isCustomLayout()
  {
    return this.recomLayout != 0;
  }

  /** A feed pinned to the top of its owner's space (attribute bit 0x40000). */
  public boolean isTopFeed()
  {
    return (0x40000 & this.feedsAttr) != 0;
  }

  public boolean isTop()
  {
    return isTopFeed();
  }

  /** The pinned feeds show a header above them. */
  public boolean needShowHeader()
  {
    return isTopFeed();
  }

  /** The feed shows a follow button (attribute bit 0x1000, as the feed component's layer reads it). */
  public boolean isNeedFollowBtn()
  {
    return (0x1000 & this.feedsAttr) != 0;
  }

  /** A feed only its owner can see (attribute bit 0x2). */
  public boolean isPrivateFeed()
  {
    return (0x2 & this.feedsAttr) != 0;
  }

  /** The viewer's own feed (user flag bit 0). */
  public boolean isOwnerFeed()
  {
    return (0x1 & this.uFlag) != 0;
  }

  /** A feed that is not on the server yet (no server keys). */
  public boolean isTransient()
  {
    return (TextUtils.isEmpty(this.feedId)) && (TextUtils.isEmpty(this.ugcKey));
  }

  /** A feed the server knows, so operations on it can be sent. */
  public boolean isValid()
  {
    return (this.appId != 0) && (!TextUtils.isEmpty(this.ugcKey));
  }

  public boolean isHidden()
  {
    return this.hidden;
  }

  public void setHidden(boolean hidden)
  {
    this.hidden = hidden;
  }

  /** The key the feed's recommend header is reported and kept under. */
  public String getSourceKey()
  {
    return this.feedsKey;
  }

  /** Second part of the feed's id in reports: its ugc key, else its feeds key. */
  public String getKeySuffix()
  {
    return TextUtils.isEmpty(this.ugcKey) ? this.feedsKey : this.ugcKey;
  }

  /** What an operation on the feed reports along: the feed's app, keys and recommend type. */
  public java.util.Map<String, String> getReportExtra()
  {
    java.util.Map<String, String> extra = new java.util.HashMap<String, String>();
    extra.put("appid", String.valueOf(this.appId));
    extra.put("subid", String.valueOf(this.subId));
    extra.put("feeds_key", this.feedsKey == null ? "" : this.feedsKey);
    extra.put("ugc_key", this.ugcKey == null ? "" : this.ugcKey);
    extra.put("recom_type", String.valueOf(this.recomType));
    return extra;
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
    parcel.writeLong(this.displayTime);
    parcel.writeString(this.feedId);
    parcel.writeInt(this.uFlag);
    parcel.writeInt(this.recomType);
    parcel.writeInt(this.recomLayout);
    parcel.writeLong(this.advStyle);
    parcel.writeLong(this.advSubtype);
    parcel.writeLong(this.sortTime);
  }
}
