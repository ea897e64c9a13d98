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
    String key = data.cacheKey;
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
}
