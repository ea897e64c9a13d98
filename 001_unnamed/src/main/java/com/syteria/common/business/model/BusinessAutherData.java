/*
 * A cached database row for an author: uin, nickname, an isCare flag and a fan count, each with a
 * column-name and a column-type constant. writeTo copies the four fields into ContentValues for
 * storage.
 */
package com.syteria.common.business.model;

import android.content.ContentValues;

import cooperation.qzone.model.DbCacheData;

import unnamed.BusinessAutherDataCreator;

public class BusinessAutherData extends DbCacheData{
	public  static final DbCacheData.DbCreator DB_CREATOR = new BusinessAutherDataCreator();

    public static final String UIN = "autherUin";
    /**
     * The uin column is declared unique, so there is one row per author.
     */
    public static final String TYPE_UIN = "INTEGER UNIQUE";
    public long autherUin;

    public static final String NICKNAME = "autherNickName";
    public static final String TYPE_NICKNAME = "TEXT";
    public String autherNickName;

    public static final String ISCARE = "isCare";
    public static final String TYPE_ISCARE = "INTEGER";
    public int isCare;

    public static final String FANSNUM = "fansNum";
    public static final String TYPE_FANSNUM = "INTEGER";
    public long  fansNum;

    /**
     * Callers set the fields directly, since this class has no method that fills them.
     */
    public void writeTo(ContentValues values) {
    	values.put(UIN, this.autherUin);
    	values.put(NICKNAME, this.autherNickName);
    	values.put(ISCARE, this.isCare);
    	values.put(FANSNUM, this.fansNum);
    }

}
