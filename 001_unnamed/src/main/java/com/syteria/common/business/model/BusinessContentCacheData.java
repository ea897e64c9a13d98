/*
 * Stores a draft text as one row of a database cache and passes it between components in a Parcel.
 * DB_CREATOR declares the four columns and rebuilds an object from a cursor row, and writeTo fills
 * ContentValues under the same column names, so the two must stay in step. The static setters
 * reach the private fields from outside the class, and writeToParcel sets the field order any
 * reader must follow.
 */
package com.syteria.common.business.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.component.cache.database.DbCacheData;

import unnamed.ContentCacheDataCreator;

/**
 * A text the user was writing (a comment, a forward, a share), kept in the "ContentCache" table so
 * that it comes back when the same box opens again: the account, the key of the box (unikey), the
 * text and when it was saved (seconds).
 */
public class BusinessContentCacheData extends DbCacheData implements Parcelable {

    /**
     * These four column names are shared by getStructures, createFromCursor and writeTo, so
     * renaming one changes the schema and the read and write sides together.
     */
    public static final String UIN = "uin";
    public static final String UNIKEY = "unikey";
    public static final String CONTENT = "content";
    public static final String TIMESTAMP = "timestamp";
    /**
     * Returned by the database creator's getVersion, the only place this value is used here.
     */
    private static final int VERSION = 1;

    public static final Parcelable.Creator CREATOR = new ContentCacheDataCreator();

    public static final DbCacheData.DbCreator<BusinessContentCacheData> DB_CREATOR =
            new DbCacheData.DbCreator<BusinessContentCacheData>() {
                @Override
                public DbCacheData.Structure[] getStructures() {
                    return new DbCacheData.Structure[] {
                            new DbCacheData.Structure(UIN, "INTEGER"),
                            new DbCacheData.Structure(UNIKEY, "TEXT"),
                            new DbCacheData.Structure(CONTENT, "TEXT"),
                            new DbCacheData.Structure(TIMESTAMP, "INTEGER")};
                }

                @Override
                public BusinessContentCacheData createFromCursor(Cursor cursor) {
                    BusinessContentCacheData data = new BusinessContentCacheData();
                    // Each column is looked up by name, so the order of the structures in
                    // getStructures need not match the read order here.
                    data.uin = cursor.getLong(cursor.getColumnIndex(UIN));
                    data.unikey = cursor.getString(cursor.getColumnIndex(UNIKEY));
                    data.content = cursor.getString(cursor.getColumnIndex(CONTENT));
                    // The column is declared INTEGER but is read and written as a Java int, so a
                    // stored value must fit in 32 bits.
                    data.timestamp = cursor.getInt(cursor.getColumnIndex(TIMESTAMP));
                    return data;
                }

                @Override
                public int getVersion() {
                    return VERSION;
                }
            };

    private long uin;
    private String unikey;
    private String content;
    private int timestamp;

    public BusinessContentCacheData() {
    }

    /**
     * A null source leaves the defaults: uin 0, timestamp 0, and unikey and content null.
     */
    public BusinessContentCacheData(BusinessContentCacheData other) {
        if (other != null) {
            this.uin = other.uin;
            this.unikey = other.unikey;
            this.content = other.content;
            this.timestamp = other.timestamp;
        }
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public String getUnikey() {
        return unikey;
    }

    public void setUnikey(String unikey) {
        this.unikey = unikey;
    }

    public String getContent() {
        // Callers get "" instead of null, but writeTo and writeToParcel still write the raw field,
        // so a null text is stored as null.
        return content != null ? content : "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    // ---- setters the parcel creators use: account, time, key, text --------------------------

    public static void setId(BusinessContentCacheData data, long uin) {
        data.uin = uin;
    }

    /**
     * Despite its name, this writes the timestamp field.
     */
    public static void setType(BusinessContentCacheData data, int timestamp) {
        data.timestamp = timestamp;
    }

    public static void setKey(BusinessContentCacheData data, String unikey) {
        data.unikey = unikey;
    }

    public static void setData(BusinessContentCacheData data, String content) {
        data.content = content;
    }

    /**
     * These four methods only forward, so setLongField(d, 5) has the same effect as setId(d, 5).
     */
    public static void setLongField(BusinessContentCacheData data, long uin) {
        setId(data, uin);
    }

    public static void setIntField(BusinessContentCacheData data, int timestamp) {
        setType(data, timestamp);
    }

    public static void setStringField(BusinessContentCacheData data, String unikey) {
        setKey(data, unikey);
    }

    public static void setSecondStringField(BusinessContentCacheData data, String content) {
        setData(data, content);
    }

    @Override
    public void writeTo(ContentValues values) {
        // The long and int are boxed because ContentValues.put takes only object values.
        values.put(UIN, Long.valueOf(uin));
        values.put(UNIKEY, unikey);
        values.put(CONTENT, content);
        values.put(TIMESTAMP, Integer.valueOf(timestamp));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Account, time, key, text: the order the creators read. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The timestamp is written second, unlike the field declaration order. Reordering these
        // four writes makes any reader load values into the wrong fields, for example a text read
        // as the key.
        dest.writeLong(uin);
        dest.writeInt(timestamp);
        dest.writeString(unikey);
        dest.writeString(content);
    }
}
