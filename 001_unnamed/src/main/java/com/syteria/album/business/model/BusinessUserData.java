/*
 * Holds one visitor record for an album. loadFrom fills it from a server s_user object, and
 * writeTo turns it into one database row. Each column is declared as a name constant paired with
 * its SQL type constant. DB_CREATOR is the DbCacheData hook that builds instances for the cache,
 * and @NeedParcel marks the fields handled through SmartParcelable.
 */
package com.syteria.album.business.model;

import NS_MOBILE_MAIN_PAGE.s_user;

import android.content.ContentValues;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.BusinessUserDataDbCreator;

public class BusinessUserData extends DbCacheData
  implements SmartParcelable
{
  public static final String ALBUMID = "albumid";
  public static final String TYPE_ALBUMID = "TEXT";
  private static final String UIN = "uin";
  private static final String TYPE_UIN = "INTEGER";
  private static final String NICKNAME = "nickname";
  private static final String TYPE_NICKNAME = "TEXT";
  private static final String FROM = "_from_";
  private static final String TYPE_FROM = "INTEGER";
  public static final String VTIME = "vtime";
  /**
   * The vtime column is declared unique, so the table cannot hold two visitor rows with the same
   * visit time; no other column carries a constraint.
   */
  public static final String TYPE_VTIME = "INTEGER UNIQUE";
  private static final String VISIT_INFO = "visit_info";
  private static final String TYPE_VISIT_INFO = "TEXT";
  private static final String TODAY_NUM = "todaynum";
  private static final String TYPE_TODAYNUM = "INTEGER";
  private static final String TOTAL_NUM = "totalnum";
  private static final String TYPE_TOTALNUM = "INTEGER";
  private static final String IS_NEW_VISITOR = "is_new_visitor";
  private static final String TYPE_IS_NEW_VISITOR = "INTEGER";
  private static final String VISIT_MOD = "visit_mod";
  private static final String TYPE_VISIT_MOD = "INTEGER";
  private static final String VIP_FLAG = "VIP_FLAG";
  private static final String TYPE_VIP_FLAG = "INTEGER";
  private static final String VIP_LEVEL = "VIP_LEVEL";
  private static final String TYPE_VIP_LEVEL = "INTEGER";
  private static final String IS_ANNUAL_VIP = "IS_ANNUAL_VIP";
  private static final String TYPE_IS_ANNUAL_VIP = "INTEGER";
  public static final DbCacheData.DbCreator<BusinessUserData> DB_CREATOR = new BusinessUserDataDbCreator();

  @NeedParcel
  public String albumId = "";

  @NeedParcel
  public long uin;

  @NeedParcel
  public String nickname = "";

  @NeedParcel
  public int from;

  @NeedParcel
  public long vtime;

  @NeedParcel
  public String visit_info = "";

  @NeedParcel
  public int todaynum;

  @NeedParcel
  public int totalnum;

  @NeedParcel
  public boolean is_new_visitor;

  @NeedParcel
  public int visit_mod;

  @NeedParcel
  public int vip_flag;

  @NeedParcel
  public int vip_level;

  @NeedParcel
  public int is_annual_vip;

  public BusinessUserData()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Does nothing when paramS_user is null, so the object keeps its earlier values, albumId
   * included. A null albumId, nickname or visit_info becomes an empty string, so those text
   * columns are written as "" rather than null after a load. todaynum and totalnum are not taken
   * from paramS_user, so they keep what they held before (0 on a new object).
   */
  public void loadFrom(s_user paramS_user, String albumId)
  {
    if (paramS_user != null)
    {
      if (albumId == null)
        albumId = "";
      this.albumId = albumId;
      this.uin = paramS_user.uin;
      this.nickname = paramS_user.nickname == null ? "" : paramS_user.nickname;
      this.from = paramS_user.from;
      this.vtime = paramS_user.vtime;
      this.visit_info = paramS_user.visit_info == null ? "" : paramS_user.visit_info;
      this.is_new_visitor = paramS_user.is_new_visitor;
      this.visit_mod = paramS_user.visit_mod;
      this.vip_flag = paramS_user.vip_flag;
      this.vip_level = paramS_user.vip_level;
      this.is_annual_vip = paramS_user.is_annual_vip;
    }
  }

  /**
   * Each key matches the name constant declared above. is_new_visitor goes in as an integer to fit
   * its INTEGER column: true is stored as 1 and false as 0.
   */
  @Override
  public void writeTo(ContentValues paramContentValues)
  {
    paramContentValues.put("albumid", this.albumId);
    paramContentValues.put("uin", Long.valueOf(this.uin));
    paramContentValues.put("nickname", this.nickname);
    paramContentValues.put("_from_", Integer.valueOf(this.from));
    paramContentValues.put("vtime", Long.valueOf(this.vtime));
    paramContentValues.put("visit_info", this.visit_info);
    paramContentValues.put("todaynum", Integer.valueOf(this.todaynum));
    paramContentValues.put("totalnum", Integer.valueOf(this.totalnum));
    paramContentValues.put("is_new_visitor", Integer.valueOf(this.is_new_visitor ? 1 : 0));
    paramContentValues.put("visit_mod", Integer.valueOf(this.visit_mod));
    paramContentValues.put("VIP_FLAG", Integer.valueOf(this.vip_flag));
    paramContentValues.put("VIP_LEVEL", Integer.valueOf(this.vip_level));
    paramContentValues.put("IS_ANNUAL_VIP", Integer.valueOf(this.is_annual_vip));
  }
}
