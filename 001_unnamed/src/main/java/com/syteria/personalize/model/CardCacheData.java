/*
 * Holds one cached card row for a user and maps it to database columns. Instances come from the
 * no-argument constructor or from two factories, one taking raw response values and one copying a
 * FeedSkinData. writeTo puts the five fields into ContentValues under the names the column
 * constants define.
 */
package com.syteria.personalize.model;

import android.content.ContentValues;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.personalize.business.FeedSkinData;

import mqq.app.MobileQQ;

import unnamed.CardCacheDbCreator;

public class CardCacheData extends DbCacheData
{
  public static final String ICARDTYPE = "iCardType";
  public static final String ICARDID = "iCardId";
  public static final String LTIMESTAMP = "lTimeStamp";
  public static final String SMUSICURL = "sMusicUrl";
  public static final String UIN = "uin";
  /**
   * The uin column is declared unique, which fits QZoneCardService deleting a user's rows before
   * each save.
   */
  public static final String TYPE_UIN = "LONG UNIQUE";
  public static final String TYPE_ICARDTYPE = "INTEGER";
  public static final String TYPE_ICARDID = "INTEGER";
  public static final String TYPE_LTIMESTAMP = "LONG";
  public static final String TYPE_SMUSICURL = "STRING";
  public long uin;
  public long lTimeStamp;
  public int iCardId;
  public int iCardType;
  /**
   * The default is only a starting value, because both factories overwrite it, even with null.
   */
  public String sMusicUrl = "";

  public CardCacheData()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * Copies each argument into its field without checks, so a null musicUrl stays null.
   */
  public static CardCacheData createFromResponse(long uin, long timestamp, int cardId, int type, String musicUrl) {
    CardCacheData data = new CardCacheData();
    data.uin = uin;
    data.lTimeStamp = timestamp;
    data.iCardId = cardId;
    data.iCardType = type;
    data.sMusicUrl = musicUrl;
    return data;
  }

  public static CardCacheData createFromFeedSkinData(FeedSkinData skinData) {
    if (skinData == null) {
      // A null source yields null instead of an empty record.
      return null;
    }
    CardCacheData data = new CardCacheData();
    data.uin = skinData.uin;
    data.lTimeStamp = skinData.time;
    // Integer.valueOf turns skinId into the int card id.
    data.iCardId = Integer.valueOf(skinData.skinId).intValue();
    data.iCardType = skinData.skinType;
    data.sMusicUrl = skinData.musicH5Url;
    return data;
  }

  @Override
  public void writeTo(ContentValues cv)
  {
    // The keys match the UIN, LTIMESTAMP, ICARDID, ICARDTYPE and SMUSICURL constants, and a null
    // sMusicUrl is stored as a null value.
    cv.put("uin", Long.valueOf(this.uin));
    cv.put("lTimeStamp", Long.valueOf(this.lTimeStamp));
    cv.put("iCardId", Integer.valueOf(this.iCardId));
    cv.put("iCardType", Integer.valueOf(this.iCardType));
    cv.put("sMusicUrl", this.sMusicUrl);
  }

  public static final DbCacheData.DbCreator<CardCacheData> DB_CREATOR = new CardCacheDbCreator();
}
