/*
 * Holds one cached banner row. createFromRespond copies a server banner's four strings and stamps
 * the logged-in account's uin onto the row. writeTo emits those five values as ContentValues under
 * the column names the constants declare, with the TYPE_ constants giving each column's SQL type.
 * The personalize service saves and queries these rows filtered by uin.
 */
package com.syteria.personalize.model;

import NS_MOBILE_CUSTOM.QbossBanner;

import android.content.ContentValues;

import com.syteria.common.account.LoginData;

import cooperation.qzone.model.DbCacheData;

import unnamed.BannerCacheDataCreator;

public class BannerCacheData extends DbCacheData {
    public static final DbCreator DB_CREATOR = new BannerCacheDataCreator();
    public static final String STRH5JUMPINFO = "strH5JumpInfo";
    public static final String STRPICURL = "strPicUrl";
    public static final String STRQBOSSTRACE = "strQbossTrace";
    public static final String STRSCHEMA = "strSchema";
    public static final String TYPE_STRH5JUMPINFO = "TEXT";
    public static final String TYPE_STRPICURL = "TEXT";
    public static final String TYPE_STRQBOSSTRACE = "TEXT";
    public static final String TYPE_STRSCHEMA = "TEXT";
    public static final String TYPE_UIN = "INTEGER";
    public static final String UIN = "uin";
    public String strH5JumpInfo = "";
    public String strPicUrl = "";
    public String strQbossTrace = "";
    public String strSchema = "";
    /**
     * This column is what the service's "uin=" delete and query selections filter on, so it must
     * be set before saving.
     */
    public long uin = 0;

    /**
     * The fields are assigned directly from the banner, replacing the empty-string defaults with
     * whatever the banner holds.
     */
    public static BannerCacheData createFromRespond(QbossBanner banner) {
        BannerCacheData cacheData = new BannerCacheData();
        cacheData.uin = LoginData.getInstance().getUin();
        cacheData.strPicUrl = banner.strPicUrl;
        cacheData.strSchema = banner.strSchema;
        cacheData.strH5JumpInfo = banner.strH5JumpInfo;
        cacheData.strQbossTrace = banner.strQbossTrace;
        return cacheData;
    }

    /**
     * The keys are literal copies of the column-name constants above; renaming a constant without
     * its key here would write to a different column.
     */
    @Override
    public void writeTo(ContentValues cv) {
        cv.put("uin", Long.valueOf(this.uin));
        cv.put("strPicUrl", this.strPicUrl);
        cv.put("strSchema", this.strSchema);
        cv.put("strH5JumpInfo", this.strH5JumpInfo);
        cv.put("strQbossTrace", this.strQbossTrace);
    }
}
