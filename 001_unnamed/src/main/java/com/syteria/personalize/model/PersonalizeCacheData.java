/*
 * Holds one cached personalization setting cell. createFromResponse copies a server cell's id,
 * texts, count, image and schema URLs and new-flag, and stamps the logged-in account's uin onto
 * the row. writeTo emits all eight values as ContentValues under the column names the constants
 * declare. The TYPE_ constants give each column's SQL type, with iCellId declared INTEGER UNIQUE.
 * The personalize service saves and queries these rows filtered by uin.
 */
package com.syteria.personalize.model;

import NS_MOBILE_CUSTOM.CustomSettingCell;

import android.content.ContentValues;

import com.syteria.common.account.LoginData;

import cooperation.qzone.model.DbCacheData;

import unnamed.PersonalizeCacheDataCreator;

public class PersonalizeCacheData extends DbCacheData {
    public static final DbCreator DB_CREATOR = new PersonalizeCacheDataCreator();
    public static final String ICELLID = "iCellId";
    public static final String IHASNEWFLAG = "iHasNewFlag";
    public static final String STRDETAIL = "strDetail";
    public static final String STRIMAGEURL = "strImageUrl";
    public static final String STRSCHEMAURL = "strSchemaUrl";
    public static final String STRTITLE = "strTitle";
    public static final String TAG = "PersonSettingCacheData";
    /**
     * Because the cell id column is unique, two rows with the same iCellId cannot coexist in the
     * table, even for different uin values.
     */
    public static final String TYPE_ICELLID = "INTEGER UNIQUE";
    public static final String TYPE_IHASNEWFLAG = "INTEGER";
    public static final String TYPE_STRDETAIL = "TEXT";
    public static final String TYPE_STRIMAGEURL = "TEXT";
    public static final String TYPE_STRSCHEMAURL = "TEXT";
    public static final String TYPE_STRTITLE = "TEXT";
    public static final String TYPE_UICOUNT = "INTEGER";
    public static final String TYPE_UIN = "INTEGER";
    public static final String UICOUNT = "uiCount";
    public static final String UIN = "uin";
    public int iCellId = 0;
    public int iHasNewFlag = 0;
    public String strDetail = "";
    public String strImageUrl = "";
    public String strSchemaUrl = "";
    public String strTitle = "";
    public int uiCount = 0;
    /**
     * This column is what the service's "uin=" delete and query selections filter on.
     */
    public long uin = 0;

    /**
     * Every field except uin comes straight from the server cell. The uin reflects whoever is
     * logged in when the response is parsed, not when the request was sent.
     */
    public static PersonalizeCacheData createFromResponse(CustomSettingCell cell) {
        PersonalizeCacheData cacheData = new PersonalizeCacheData();
        cacheData.uin = LoginData.getInstance().getUin();
        cacheData.iCellId = cell.iCellId;
        cacheData.strTitle = cell.strTitle;
        cacheData.strDetail = cell.strDetail;
        cacheData.uiCount = cell.uiCount;
        cacheData.strImageUrl = cell.strImageUrl;
        cacheData.strSchemaUrl = cell.strSchemaUrl;
        cacheData.iHasNewFlag = cell.iHasNewFlag;
        return cacheData;
    }

    /**
     * The keys are literal copies of the column-name constants above and must stay in step with
     * them. The int and long fields are boxed because ContentValues takes objects.
     */
    @Override
    public void writeTo(ContentValues cv) {
        cv.put("uin", Long.valueOf(this.uin));
        cv.put("iCellId", Integer.valueOf(this.iCellId));
        cv.put("strTitle", this.strTitle);
        cv.put("strDetail", this.strDetail);
        cv.put("uiCount", Integer.valueOf(this.uiCount));
        cv.put("strImageUrl", this.strImageUrl);
        cv.put("strSchemaUrl", this.strSchemaUrl);
        cv.put("iHasNewFlag", Integer.valueOf(this.iHasNewFlag));
    }
}
