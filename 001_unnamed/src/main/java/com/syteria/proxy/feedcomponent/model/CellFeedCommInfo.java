package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.util.DateUtil;

import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

import mqq.app.MobileQQ;

/**
 * Common feed metadata built from a JCE cell. Fields marked NeedParcel are parcelled; hasOrigin,
 * selected and hidden are not.
 */
public class CellFeedCommInfo
  implements SmartParcelable
{
  /**
   * One day in milliseconds: 24 * 60 * 60 * 1000 = 86400000.
   */
  public static final long ONE_DAY_MILLIS = 86400000L;

  @NeedParcel
  public int appId;

  @NeedParcel
  public long time;

  @NeedParcel
  public String dateString;

  @NeedParcel
  public long dayStart;

  @NeedParcel
  public long dayEnd;

  @NeedParcel
  public int subId;

  @NeedParcel
  public String refer;

  @NeedParcel
  public int actionType;

  @NeedParcel
  public String actionUrl;

  @NeedParcel
  public int operateMask;

  @NeedParcel
  public boolean hasExtra = false;
  public boolean hasOrigin = false;

  @NeedParcel
  public int originalType;

  @NeedParcel
  public int uFlag;

  @NeedParcel
  public boolean sticky = false;

  @NeedParcel
  public String feedKey;

  @NeedParcel
  public String ugcKey;

  @NeedParcel
  public String clientKey;

  @NeedParcel
  public String orgLikeKey;

  @NeedParcel
  public String curLikeKey;

  @NeedParcel
  public int feedsAttr;

  /**
   * Which of the feed's actions are reported to the action statistics: bits 1 and 2 the ad
   * actions, bit 4 the others. 0 (nothing reported) unless the server's comm part carries it.
   */
  @NeedParcel
  public int reportfeedsattr;

  @NeedParcel
  public int feedsType;

  @NeedParcel
  public long showMask;

  @NeedParcel
  public String ugcRightKey;

  @NeedParcel
  public String interestKey;

  @NeedParcel
  public int recomType;

  @NeedParcel
  public boolean hasCover = false;

  @NeedParcel
  public String feedsId;

  @NeedParcel
  public long advStyle;

  @NeedParcel
  public long advSubtype;

  @NeedParcel
  public int recomLayout;

  @NeedParcel
  public boolean needsRefresh = false;

  /**
   * Values of recomType (recomtype of the comm part): why a feed that is not a friend's own
   * appears in the list.
   */
  public static final int RECOM_BIZ = 1;
  public static final int RECOM_FAMOUS = 2;
  public static final int RECOM_HOT = 3;
  public static final int RECOM_LIKE_FAMOUS = 4;
  public static final int RECOM_QBOSS_PURCHASE = 5;
  public static final int RECOM_FAMOUS_SPACE = 6;
  public static final int RECOM_FAMOUS_ADV = 7;
  public static final int RECOM_OPERATION = 8;
  public static final int RECOM_FUNCTION_GUIDE = 9;
  public static final int RECOM_RANKING = 10;
  public static final int RECOM_LIVE_SHOW = 11;
  public static final int RECOM_PLAY_BAR = 12;
  public static final int RECOM_GDT = 13;

  /** Values of advSubtype (adv_subtype of the comm part) of advert feeds. */
  public static final long ADV_SUBTYPE_VIDEO = 1L;
  public static final long ADV_SUBTYPE_APP_DOWNLOAD = 2L;
  public static final long ADV_SUBTYPE_VIDEO_SHARE = 3L;

  /** Bits of feedsAttr read below (the others are read through the hasBit methods). */
  public static final int ATTR_NEED_FOLLOW_BUTTON = 0x1000;
  public static final int ATTR_TODAY_IN_HISTORY = 0x80000;

  /** Id the recommendation of the feed is reported under. */
  public long recomReportId;

  /** Kind flag of special feeds (e.g. 422), set where such feeds are made. */
  public int feedFlag;

  /** The time of the request that brought the feed. */
  public long reqTime;

  /** Whether the hot feeds behind this entry were fetched already. */
  public boolean isHotFeedsFetched;

  /** Whether the feed stays in place when the list is refreshed. */
  public boolean isStay;

  /** Whether the viewer follows the feed's owner (kept up to date by follow and unfollow). */
  public boolean isFollowed = false;

  /** Whether the first feed of a new day was checked, and whether this feed starts a new day. */
  private boolean dayChecked;
  private boolean newDay;

  /** Second operation mask of the feed (what the viewer may do with it, bit by bit). */
  public int operateMask2;

  /** Whether the app an app feed leads to is installed on this device (set where it is checked). */
  public boolean isInstalled = false;

  private boolean selected;
  private boolean hidden;

  public CellFeedCommInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns null when data or data.comm is null. Every other field is copied as received, with
   * fallbacks only for the keys.
   */
  public static CellFeedCommInfo fromJceData(JceCellData data)
  {
    if ((data == null) || (data.comm == null))
      return null;
    CellFeedCommInfo info = new CellFeedCommInfo();
    info.appId = data.comm.appid;
    info.subId = data.comm.subid;
    info.refer = data.comm.refer;
    // comm.time is in seconds and is scaled to milliseconds; for example, 1500000000 becomes
    // 1500000000000. The 1000L keeps the product in long arithmetic.
    info.setTime(data.comm.time * 1000L);
    info.actionType = data.comm.actiontype;
    info.actionUrl = data.comm.actionurl;
    info.originalType = data.comm.originaltype;
    info.operateMask = data.comm.operatemask;
    info.uFlag = data.comm.uflag;
    // prefer feedskey, then the cache key, then ugckey
    String key = data.extraData;
    if (!TextUtils.isEmpty(data.comm.feedskey))
      key = data.comm.feedskey;
    String ugcKey = data.comm.ugckey;
    if (TextUtils.isEmpty(key))
      key = ugcKey;
    // clientKey falls back to the resolved key before the UUID step, so it can still be empty when
    // every source key is empty.
    info.clientKey = data.comm.clientkey;
    if (TextUtils.isEmpty(info.clientKey))
      info.clientKey = key;
    info.feedKey = key;
    // With no key at all, a random UUID makes feedKey non-empty, and ugcKey can then fall back to
    // it.
    if (TextUtils.isEmpty(key))
      info.feedKey = ("" + UUID.randomUUID());
    info.ugcKey = ugcKey;
    if (TextUtils.isEmpty(ugcKey))
      info.ugcKey = info.feedKey;
    info.orgLikeKey = data.comm.orglikekey;
    info.curLikeKey = data.comm.curlikekey;
    info.feedsType = data.comm.feedstype;
    info.feedsAttr = data.comm.feedsattr;
    info.showMask = data.comm.show_mask;
    info.ugcRightKey = data.comm.ugcrightkey;
    info.interestKey = data.comm.interestkey;
    info.recomType = data.comm.recomtype;
    info.feedsId = data.comm.feedsid;
    info.advStyle = data.comm.adv_stytle;
    info.advSubtype = data.comm.adv_subtype;
    info.recomLayout = data.comm.recomlayout;
    return info;
  }

  public boolean hasAnyBasicFlag()
  {
    // Same as hasBit4() || hasBit8() || hasBit10() || hasBit10000().
    return ((this.feedsAttr & 0x4) != 0) || ((this.feedsAttr & 0x8) != 0) || ((this.feedsAttr & 0x10) != 0) || ((0x10000 & this.feedsAttr) != 0);
  }

  public boolean hasAnyExtraFlag()
  {
    // Same as hasBit20() || hasBit400() || hasBit800().
    return ((this.feedsAttr & 0x20) != 0) || ((0x400 & this.feedsAttr) != 0) || ((0x800 & this.feedsAttr) != 0);
  }

  /**
   * Each hasBitN tests mask 0xN in feedsAttr. An Alias method tests the same mask as its partner.
   */
  public boolean hasBit1()
  {
    return (this.feedsAttr & 0x1) != 0;
  }

  public boolean hasBit1Alias()
  {
    return (this.feedsAttr & 0x1) != 0;
  }

  public boolean hasBit4()
  {
    return (this.feedsAttr & 0x4) != 0;
  }

  public boolean hasBit8()
  {
    return (this.feedsAttr & 0x8) != 0;
  }

  public boolean hasBit10()
  {
    return (this.feedsAttr & 0x10) != 0;
  }

  public boolean hasBit10Alias()
  {
    return (this.feedsAttr & 0x10) != 0;
  }

  public boolean hasBit20()
  {
    return (this.feedsAttr & 0x20) != 0;
  }

  public boolean hasBit20Alias()
  {
    return (this.feedsAttr & 0x20) != 0;
  }

  public boolean hasBit40()
  {
    return (this.feedsAttr & 0x40) != 0;
  }

  public boolean hasBit40Alias()
  {
    return (this.feedsAttr & 0x40) != 0;
  }

  public boolean hasBit80()
  {
    return (this.feedsAttr & 0x80) != 0;
  }

  public boolean hasBit100()
  {
    return (this.feedsAttr & 0x100) != 0;
  }

  public boolean hasBit200()
  {
    return (this.feedsAttr & 0x200) != 0;
  }

  public boolean hasBit400()
  {
    return (this.feedsAttr & 0x400) != 0;
  }

  public boolean hasBit800()
  {
    return (this.feedsAttr & 0x800) != 0;
  }

  public boolean hasBit2000()
  {
    return (this.feedsAttr & 0x2000) != 0;
  }

  public boolean hasBit4000()
  {
    return (this.feedsAttr & 0x4000) != 0;
  }

  public boolean hasBit10000()
  {
    return (0x10000 & this.feedsAttr) != 0;
  }

  public boolean hasBit20000()
  {
    return (0x20000 & this.feedsAttr) != 0;
  }

  /**
   * True when sticky is set, even with bit 0x40000 clear.
   */
  public boolean hasBit40000OrSticky()
  {
    return (this.sticky) || ((0x40000 & this.feedsAttr) != 0);
  }

  /** A feed pinned to the top of its owner's space. */
  public boolean isTopFeed()
  {
    return hasBit40000OrSticky();
  }

  public boolean isTypeOneOrTwo()
  {
    return (this.recomType == 1) || (this.recomType == 2);
  }

  public boolean isTypeOne()
  {
    return this.recomType == 1;
  }

  public boolean isTypeTwo()
  {
    return this.recomType == 2;
  }

  public boolean isTypeThree()
  {
    return this.recomType == 3;
  }

  public boolean isRecomLayoutOne()
  {
    return this.recomLayout == 1;
  }

  public static boolean testBit100(int value)
  {
    return (value & 0x100) != 0;
  }

  /** The feed's attribute bits under "feedsattr", for the picture viewer's param. */
  public java.util.HashMap getExtraAttr()
  {
    java.util.HashMap attr = new java.util.HashMap();
    attr.put("feedsattr", Integer.valueOf(this.feedsAttr));
    return attr;
  }

  public static void putTihKey(Map map)
  {
    map.put(Integer.valueOf(54), "tih");
  }

  public void setBit1()
  {
    this.feedsAttr |= 1;
  }

  public void clearBit1()
  {
    // -2 is ~1, so only bit 0x1 is cleared and the other bits are kept.
    this.feedsAttr &= -2;
  }

  public long getTime()
  {
    return this.time;
  }

  /**
   * An unchanged value skips the date recompute. On a new object time is 0, so setTime(0) leaves
   * dateString null and the day bounds 0.
   */
  public void setTime(long time)
  {
    if (this.time == time)
      return;
    this.time = time;
    updateDateFields(time);
  }

  /**
   * The day window is one day long, so dayEnd = dayStart + 86400000 (the ONE_DAY_MILLIS value).
   */
  private void updateDateFields(long time)
  {
    Calendar calendar = Calendar.getInstance();
    this.dateString = DateUtil.formatTime(time, calendar);
    this.dayStart = DateUtil.getDayStart(calendar);
    this.dayEnd = (this.dayStart + 86400000L);
  }

  /**
   * The cached text is returned only while now lies strictly between dayStart and dayEnd. Outside
   * that window, including exactly at dayStart, it is rebuilt from the stored time.
   */
  public String getDateString()
  {
    long now = System.currentTimeMillis();
    if ((now > this.dayStart) && (now < this.dayEnd))
      return this.dateString;
    updateDateFields(getTime());
    return this.dateString;
  }

  /**
   * Same window test as getDateString, but nothing is refreshed.
   */
  public boolean isDateCurrent()
  {
    long now = System.currentTimeMillis();
    return (now > this.dayStart) && (now < this.dayEnd);
  }

  public String getFeedKey()
  {
    return this.feedKey;
  }

  public boolean isBizRecomFeeds()
  {
    return this.recomType == RECOM_BIZ;
  }

  public boolean isBizRecomFamousFeeds()
  {
    return this.recomType == RECOM_FAMOUS;
  }

  public boolean isHotRecommFeed()
  {
    return this.recomType == RECOM_HOT;
  }

  public boolean isLikeRecommFamousFeed()
  {
    return this.recomType == RECOM_LIKE_FAMOUS;
  }

  /** A feed bought to be shown through the advert platform. */
  public boolean isQbossPurchaseFeeds()
  {
    return this.recomType == RECOM_QBOSS_PURCHASE;
  }

  public boolean isFamousSpaceRecommFeed()
  {
    return this.recomType == RECOM_FAMOUS_SPACE;
  }

  public boolean isFamousRecommAdvFeed()
  {
    return this.recomType == RECOM_FAMOUS_ADV;
  }

  /** A feed the operators of the service put into the list. */
  public boolean isYunYingFeeds()
  {
    return this.recomType == RECOM_OPERATION;
  }

  public boolean isOperationFeed()
  {
    return isYunYingFeeds();
  }

  /** A feed that shows the user a function of the program. */
  public boolean isFunctionGuideFeed()
  {
    return this.recomType == RECOM_FUNCTION_GUIDE;
  }

  public boolean isRankingFeeds()
  {
    return this.recomType == RECOM_RANKING;
  }

  public boolean isRecomLiveShowFeed()
  {
    return this.recomType == RECOM_LIVE_SHOW;
  }

  public boolean isPlayBarFeed()
  {
    return this.recomType == RECOM_PLAY_BAR;
  }

  /** An advert of the external advert network. */
  public boolean isGdtFeed()
  {
    return this.recomType == RECOM_GDT;
  }

  public boolean isVideoAdv()
  {
    return (this.advSubtype == ADV_SUBTYPE_VIDEO) || (this.advSubtype == ADV_SUBTYPE_VIDEO_SHARE);
  }

  public boolean isVideoAdvShareFeed()
  {
    return this.advSubtype == ADV_SUBTYPE_VIDEO_SHARE;
  }

  public boolean isAppDownloadAdv()
  {
    return this.advSubtype == ADV_SUBTYPE_APP_DOWNLOAD;
  }

  /** Recommended feeds with the picture above the text. */
  public boolean isPicUpLayout()
  {
    return isRecomLayoutOne();
  }

  public boolean isNeedFollowBtn()
  {
    return (this.feedsAttr & ATTR_NEED_FOLLOW_BUTTON) != 0;
  }

  /** A feed of this day in one of the years before. */
  public boolean isTodayInHistoryFeed()
  {
    return (this.feedsAttr & ATTR_TODAY_IN_HISTORY) != 0;
  }

  /** Recommended, advert and operation feeds report what the viewer does with them. */
  public boolean canReport()
  {
    return (this.recomType != 0) || needAdvReport();
  }

  /** Pins the feed to the top of its owner's space, and unpins it. */
  public void setfeedTop()
  {
    this.sticky = true;
    this.feedsAttr |= 0x40000;
  }

  public void cannelfeedTop()
  {
    this.sticky = false;
    this.feedsAttr &= ~0x40000;
  }

  public boolean isDayChecked()
  {
    return this.dayChecked;
  }

  public void setDayChecked(boolean dayChecked)
  {
    this.dayChecked = dayChecked;
  }

  public boolean isNewDay()
  {
    return this.newDay;
  }

  public void setNewDay(boolean newDay)
  {
    this.newDay = newDay;
  }

  /** Works out the feed's date text and day bounds for the given time ahead of display. */
  public void calculateTimeString(long time)
  {
    updateDateFields(time);
  }

  /** An advert feed (advert style or subtype set): its exposure and clicks are reported. */
  public boolean needAdvReport()
  {
    return (this.advStyle != 0L) || (this.advSubtype != 0L);
  }

  /** Advert feeds report to the advert platform as well. */
  public boolean needQbossReport()
  {
    return needAdvReport();
  }

  /** A feed whose comments hand out red pockets (operateMask2 bit 0). */
  public boolean isFeedCommentRedPocket()
  {
    return (this.operateMask2 & 0x1) != 0;
  }

  /** Whether the red pockets of the comments can still be taken (operateMask2 bit 1). */
  public boolean isFeedCommentRedPocketEnable()
  {
    return isFeedCommentRedPocket() && ((this.operateMask2 & 0x2) != 0);
  }

  public boolean isSelected()
  {
    return this.selected;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public boolean isHidden()
  {
    return this.hidden;
  }

  public void setHidden(boolean hidden)
  {
    this.hidden = hidden;
  }

    /** Whether the feed was changed locally and must be saved again. */
    @NeedParcel
    public boolean changed = false;
    /** Whether the feed's owner is a friend of the viewer. */
    @NeedParcel
    public boolean isFriend = false;
    /** The time the feed is sorted by in the lists; the feed's time unless moved next to another. */
    @NeedParcel
    public long sortTime = 0L;
    /** Label of the phone the feed was sent from. */
    @NeedParcel
    public String phoneLabel;
    /** Key of the shared album feed this feed belongs to. */
    @NeedParcel
    public String shareKey;
    /** Url to share the feed, and the url to open when its own one cannot be played or shown. */
    @NeedParcel
    public String shareUrl;
    @NeedParcel
    public String fallbackUrl;
    /** Where the feed comes from, shown with it (e.g. the app it was sent with). */
    @NeedParcel
    public String feedSource;

    /** A feed recommended to the viewer (not from a friend). */
    public boolean isRecommendFeed() {
        return this.recomType != 0;
    }

    /** Recommended and advert feeds report their exposure and clicks. */
    public boolean needReport() {
        return isRecommendFeed() || this.advStyle != 0L || this.advSubtype != 0L;
    }

    /** Recommended feeds are stored with a fake type next to a neighbouring feed. */
    public boolean needFakeType() {
        return isRecommendFeed();
    }

    /** A recommended feed with its own layout. */
    public boolean isCustomLayout() {
        return this.recomLayout != 0;
    }

    /** A feed pinned to the top of its owner's space (attribute bit 0x40000). */
    public boolean isTop() {
        return (0x40000 & this.feedsAttr) != 0;
    }

    /** A feed only its owner can see (attribute bit 0x2). */
    public boolean isPrivateFeed() {
        return (0x2 & this.feedsAttr) != 0;
    }

    /** The viewer's own feed (user flag bit 0). */
    public boolean isOwnerFeed() {
        return (0x1 & this.uFlag) != 0;
    }

    /** A feed that is not on the server yet (no server keys). */
    public boolean isTransient() {
        return TextUtils.isEmpty(this.feedsId) && TextUtils.isEmpty(this.ugcKey);
    }

    /** A feed the server knows, so operations on it can be sent. */
    public boolean isValid() {
        return this.appId != 0 && !TextUtils.isEmpty(this.ugcKey);
    }

    /** The key the feed's recommend header is reported and kept under. */
    public String getSourceKey() {
        return this.feedKey;
    }


    /** Local state of the feed in a list (0: normal). */
    @NeedParcel
    public int status = 0;

    /** Attribute bit 0x4 of the feed (an app download recommendation shows its button). */
    public boolean isAttrBit2() {
        return (0x4 & this.feedsAttr) != 0;
    }

    /** Attribute bit 0x8 of the feed (a follow recommendation shows its button). */
    public boolean isAttrBit3() {
        return (0x8 & this.feedsAttr) != 0;
    }
}
