/*
 * A database row for one cached gift type, holding its name, total, category, page number and id.
 * The constants name the columns and give their SQL types. writeTo copies all five fields into
 * ContentValues, and DB_CREATOR supplies the reader.
 */
package com.syteria.gift.business.model;

import android.content.ContentValues;

import cooperation.qzone.model.DbCacheData;

import unnamed.GiftItemTypeCacheCreator;

public class GiftItemTypeCacheData extends DbCacheData {
	public String name="";
	public int total = 0;
    public int category = 0;
    public String id;
    /**
     * The page the type was saved for; getTypes filters on it unless it is asked for page -1.
     */
    public int pagenum;
    
    public static final String NAME = "name";
    public static final String TOTAL = "total";
    public static final String CATEGORY = "category";
    public static final String PAGENUM = "pagenum";
    public static final String ID = "id";
    
    public static final String TYPE_NAME = "TEXT";
    public static final String TYPE_TOTAL = "INTEGER";
    public static final String TYPE_CATEGORY = "INTEGER";
    public static final String TYPE_PAGENUM = "INTEGER";
    /**
     * id is declared TEXT UNIQUE, so each "<typeId>_<suffix>" key can appear only once in the
     * table.
     */
    public static final String TYPE_ID = "TEXT UNIQUE";

    public static final DbCacheData.DbCreator DB_CREATOR = new GiftItemTypeCacheCreator();


    public void writeTo(ContentValues values) {
        values.put(ID, id);
        values.put(NAME, name);
        values.put(TOTAL, total);
        values.put(CATEGORY, category);
        values.put(PAGENUM, pagenum);
    }
}
