package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * One liker, with the uin and nickname parcelled. owner is not marked for parcelling and only
 * records the enclosing cache object.
 */
public class LikeListCacheData$LikeItem
  implements SmartParcelable
{
  final LikeListCacheData owner;

  @NeedParcel
  public String nickname = "";

  @NeedParcel
  public long uin = 0L;

  /**
   * Leaves uin at 0 and nickname empty until they are filled later.
   */
  public LikeListCacheData$LikeItem(LikeListCacheData paramLikeListCacheData)
  {
    this.owner = paramLikeListCacheData;
    // dalvik verification hack
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
  }

  public LikeListCacheData$LikeItem(LikeListCacheData paramLikeListCacheData, long paramLong, String paramString)
  {
    this.owner = paramLikeListCacheData;
    this.uin = paramLong;
    this.nickname = paramString;
  }
}
