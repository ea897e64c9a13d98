/*
 * Keeps a paged list of likers together with the counters and paging state that go with it, as
 * fields marked @NeedParcel for SmartParcelable. Callers fill the list from s_likeman entries
 * through setLikeList, which replaces the entries, or appendLikeList, which adds to them. Each
 * entry becomes a LikeItem holding only the uin and nickname of that s_likeman's user. copyFrom
 * and mergeFrom bring in another instance's state, and addLikeItem adds a single entry directly.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_likeman;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class LikeListCacheData
  implements SmartParcelable
{
  public static final String STORE_KEY = "LikeListCacheDataStoreKey";

  private String attachInfo = "";
  private long cacheTime = 0L;

  @NeedParcel
  private int likeCount = 0;

  /**
   * Holds LikeItem objects, but the raw type accepts any object, so readers must cast each
   * element.
   */
  @NeedParcel
  private ArrayList likeList = new ArrayList();

  @NeedParcel
  private long likeOffset = 0L;

  @NeedParcel
  private long likeSum = 0L;

  @NeedParcel
  private String pageContext = "";

  public LikeListCacheData()
  {
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Recreates the list when it is null, so the new item is never dropped.
   */
  public void addLikeItem(long paramLong, String paramString)
  {
    LikeListCacheData.LikeItem localLikeItem = new LikeListCacheData.LikeItem(this, paramLong, paramString);
    if (this.likeList != null)
    {
      this.likeList.add(localLikeItem);
      return;
    }
    this.likeList = new ArrayList();
    this.likeList.add(localLikeItem);
  }

  /**
   * Each element must be an s_likeman whose user is set; any other element type throws
   * ClassCastException.
   */
  public void appendLikeList(ArrayList paramArrayList)
  {
    if (this.likeList == null) {
      this.likeList = new ArrayList();
    }
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      s_likeman locals_likeman = (s_likeman)localIterator.next();
      this.likeList.add(new LikeListCacheData.LikeItem(this, locals_likeman.user.uin, locals_likeman.user.nickname));
    }
  }

  /**
   * Clears and refills the existing list rather than replacing it, so a list taken earlier from
   * getLikeList shows the copied entries.
   */
  public void copyFrom(LikeListCacheData paramLikeListCacheData)
  {
    if (paramLikeListCacheData != null)
    {
      this.likeCount = paramLikeListCacheData.likeCount;
      this.likeSum = paramLikeListCacheData.likeSum;
      this.likeOffset = paramLikeListCacheData.likeOffset;
      this.pageContext = paramLikeListCacheData.pageContext;
      this.likeList.clear();
      this.likeList.addAll(paramLikeListCacheData.likeList);
    }
  }

  public String getAttachInfo()
  {
    return this.attachInfo;
  }

  public long getCacheTime()
  {
    return this.cacheTime;
  }

  public int getLikeCount()
  {
    return this.likeCount;
  }

  /**
   * Returns this instance's own list, not a copy, so changes made through it change this instance.
   */
  public ArrayList getLikeList()
  {
    return this.likeList;
  }

  public long getLikeOffset()
  {
    return this.likeOffset;
  }

  public long getLikeSum()
  {
    return this.likeSum;
  }

  public String getPageContext()
  {
    return this.pageContext;
  }

  /**
   * Unlike copyFrom, this adds the likeSum values and appends the entries, while likeCount,
   * likeOffset and pageContext take the other's values. For example, sums of 10 and 5 give 15, and
   * lists of 3 and 2 entries give 5, with duplicates kept.
   */
  public void mergeFrom(LikeListCacheData paramLikeListCacheData)
  {
    if (paramLikeListCacheData != null)
    {
      this.likeCount = paramLikeListCacheData.likeCount;
      this.likeSum += paramLikeListCacheData.likeSum;
      this.likeOffset = paramLikeListCacheData.likeOffset;
      this.pageContext = paramLikeListCacheData.pageContext;
      this.likeList.addAll(paramLikeListCacheData.likeList);
    }
  }

  public void setAttachInfo(String attachInfo)
  {
    this.attachInfo = attachInfo;
  }

  public void setCacheTime(long cacheTime)
  {
    this.cacheTime = cacheTime;
  }

  public void setLikeCount(int likeCount)
  {
    this.likeCount = likeCount;
  }

  /**
   * Replaces the entries with one LikeItem per s_likeman and keeps the same list object.
   */
  public void setLikeList(ArrayList paramArrayList)
  {
    this.likeList.clear();
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      s_likeman locals_likeman = (s_likeman)localIterator.next();
      this.likeList.add(new LikeListCacheData.LikeItem(this, locals_likeman.user.uin, locals_likeman.user.nickname));
    }
  }

  public void setLikeOffset(long likeOffset)
  {
    this.likeOffset = likeOffset;
  }

  public void setLikeSum(long likeSum)
  {
    this.likeSum = likeSum;
  }

  public void setPageContext(String pageContext)
  {
    this.pageContext = pageContext;
  }

    public static class LikeItem
      implements SmartParcelable
    {
      /**
       * The instance passed in at creation; every constructor sets it, and no code here reads it.
       */
      final LikeListCacheData owner;

      @NeedParcel
      public String nickname = "";

      @NeedParcel
      public long uin = 0L;

      public LikeItem(LikeListCacheData owner)
      {
        this.owner = owner;
        // dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
          System.out.print(MobileQQ.class);
        }
      }

      /**
       * Unlike the one-argument constructor, this one does not run the MobileQQ print check.
       */
      public LikeItem(LikeListCacheData owner, long uin, String nickname)
      {
        this.owner = owner;
        this.uin = uin;
        this.nickname = nickname;
      }
    }
}
