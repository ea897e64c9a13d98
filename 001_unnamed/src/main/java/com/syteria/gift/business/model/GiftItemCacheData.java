/*
 * A database row for one cached gift. The public fields hold the values, the upper-case name
 * constants give the column names, and the TYPE_ constants give their SQL types. writeTo copies
 * all nine fields into ContentValues under those column names and logs the row at debug level.
 * DB_CREATOR supplies the reader used by the DbCacheData cache.
 */
package com.syteria.gift.business.model;

import android.content.ContentValues;

import com.syteria.util.QZLog;

import cooperation.qzone.model.DbCacheData;

import unnamed.GiftItemCacheCreator;

public class GiftItemCacheData extends DbCacheData {
    public String name="";
    public String remark="";
    public int specialType = 1;
    public String picUrl="";
    public int category= 0;
    public int gift_type;
    /**
     * Held as text, while its column type is LONG. QzoneGiftCacheManager sets it with
     * String.valueOf and filters on it with a numeric comparison against type_id.
     */
    public String typeId="0";
    /**
     * The key has the form "<itemId>_<suffix>", and queries select rows by the "_<suffix>" ending.
     */
    public String id;
    public int pagenum;
    
    public static final String NAME = "name";
    public static final String REMARK = "remark";
    public static final String SPECIALTYPE = "type";
    public static final String PICURL = "pic_url";
    public static final String GIFTTYPE = "gift_type";
    public static final String CATEGORY = "category";
    public static final String TYPEID = "type_id";
    public static final String ID = "id";
    public static final String PAGENUM = "pagenum";
    
    public static final String TYPE_NAME = "TEXT";
    public static final String TYPE_REMARK = "TEXT";
    public static final String TYPE_SPECIALTYPE = "INTEGER";
    public static final String TYPE_PIC_URL = "TEXT";
    public static final String TYPE_GIFTTYPE = "INTEGER";
    public static final String TYPE_CATEGORY = "INTEGER";
    public static final String TYPE_TYPE_ID = "LONG";
    public static final String TYPE_ID = "TEXT";
    public static final String TYPE_PAGENUM = "INTEGER";

    public static final DbCacheData.DbCreator DB_CREATOR = new GiftItemCacheCreator();
    
    
    public void writeTo(ContentValues values) {
        values.put(ID, id);
        values.put(NAME, name);
        values.put(REMARK, remark);
        values.put(SPECIALTYPE, specialType);
        values.put(PICURL, picUrl);
        values.put(TYPEID, typeId);
        values.put(CATEGORY,category);  //如果等于0，查询时候用type_id，不等于0用category
        values.put(PAGENUM, pagenum);
        values.put(GIFTTYPE, gift_type);
        QZLog.debug("GiftCacheManager", "name="+name+",id="+id+",type_id="+typeId);
    }
}
