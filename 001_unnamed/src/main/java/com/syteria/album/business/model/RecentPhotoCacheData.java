/*
 * Stores a recent-tab entry as a database row and rebuilds it. writeTo puts the plain fields into
 * columns and turns busiParam, pics and videoInfo into Parcel byte blobs. DB_CREATOR's
 * createFromCursor reads the same columns back and turns each blob into a Parcel through
 * unmarshall. The column-name constants join getStructure, writeTo and createFromCursor, so a
 * column added to one must be added to the other two. createFromResponse builds an entry from a
 * server cell_pic, and isFakeData and isVideo sort an entry by its clientKey and videoInfo.
 */
package com.syteria.album.business.model;

import NS_MOBILE_FEEDS.cell_pic;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.proxy.feedcomponent.model.FeedDataConvertHelper;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One entry of the album's recent tab: a batch of photos (or a video) uploaded into one album at
 * one time, with the album's name and text, the place and the pictures to show. An entry the
 * client made for an upload still running carries its clientKey (a fake entry) until the server's
 * list replaces it.
 */
public class RecentPhotoCacheData extends DbCacheData {
    /**
     * getStructure, writeTo and createFromCursor all use these names, so a renamed constant
     * renames the column in all three at once.
     */
    public static final String ALBUMID = "albumid";
    public static final String ALBUMNAME = "albumname";
    public static final String ALBUMDESC = "albumdesc";
    public static final String CLIENT_KEY = "client_key";
    public static final String OWNER_UIN = "ownerUin";
    public static final String UPLOAD_TIME = "upload_time";
    public static final String UPLOADNUM = "uploadnum";
    public static final String LBS = "lbs";
    public static final String LLOC = "lloc";
    public static final String APPID = "appid";
    public static final String CELLID = "cellid";
    public static final String BATCHID = "batchid";
    public static final String UGCKEY = "ugckey";
    public static final String BUSI_PARAM = "busi_param";
    public static final String PICS = "pics";
    public static final String VIDEO_INFO = "video_info";

    public static final DbCacheData.DbCreator<RecentPhotoCacheData> DB_CREATOR = new DbCacheData.DbCreator<RecentPhotoCacheData>() {
        @Override
        public cooperation.qzone.model.DbCacheData.Structure[] getStructure() {
            // The BLOB columns hold the Parcel bytes that writeTo makes. createFromCursor finds
            // each column by name, so the order of this array does not affect reading.
            return new DbCacheData.Structure[]{
                new DbCacheData.Structure(ALBUMID, "TEXT"),
                new DbCacheData.Structure(ALBUMNAME, "TEXT"),
                new DbCacheData.Structure(ALBUMDESC, "TEXT"),
                new DbCacheData.Structure(CLIENT_KEY, "TEXT"),
                new DbCacheData.Structure(OWNER_UIN, "INTEGER"),
                new DbCacheData.Structure(UPLOAD_TIME, "INTEGER"),
                new DbCacheData.Structure(UPLOADNUM, "INTEGER"),
                new DbCacheData.Structure(LBS, "TEXT"),
                new DbCacheData.Structure(LLOC, "TEXT"),
                new DbCacheData.Structure(APPID, "INTEGER"),
                new DbCacheData.Structure(CELLID, "TEXT"),
                new DbCacheData.Structure(BATCHID, "TEXT"),
                new DbCacheData.Structure(UGCKEY, "TEXT"),
                new DbCacheData.Structure(BUSI_PARAM, "BLOB"),
                new DbCacheData.Structure(PICS, "BLOB"),
                new DbCacheData.Structure(VIDEO_INFO, "BLOB")};
        }

        @Override
        public RecentPhotoCacheData createFromCursor(Cursor cursor) {
            RecentPhotoCacheData data = new RecentPhotoCacheData();
            // A name missing from the cursor makes getColumnIndex return -1, and reading that
            // index fails, so every column read here must be declared in getStructure.
            data.albumid = cursor.getString(cursor.getColumnIndex(ALBUMID));
            data.albumname = cursor.getString(cursor.getColumnIndex(ALBUMNAME));
            data.albumdesc = cursor.getString(cursor.getColumnIndex(ALBUMDESC));
            data.clientKey = cursor.getString(cursor.getColumnIndex(CLIENT_KEY));
            data.ownerUin = cursor.getLong(cursor.getColumnIndex(OWNER_UIN));
            // Read as int to match the int field, in seconds like the field.
            data.mUploadTime = cursor.getInt(cursor.getColumnIndex(UPLOAD_TIME));
            data.uploadnum = cursor.getInt(cursor.getColumnIndex(UPLOADNUM));
            data.lbs = cursor.getString(cursor.getColumnIndex(LBS));
            data.lloc = cursor.getString(cursor.getColumnIndex(LLOC));
            data.appid = cursor.getInt(cursor.getColumnIndex(APPID));
            data.cellid = cursor.getString(cursor.getColumnIndex(CELLID));
            data.batchid = cursor.getString(cursor.getColumnIndex(BATCHID));
            data.ugckey = cursor.getString(cursor.getColumnIndex(UGCKEY));
            // A null blob gives a null Parcel, and the field keeps its default: busiParam stays an
            // empty map, and pics and videoInfo stay null. Each Parcel is recycled once read.
            Parcel parcel = unmarshall(cursor.getBlob(cursor.getColumnIndex(BUSI_PARAM)));
            if (parcel != null) {
                // Pairs with writeMap in writeTo. The class's loader is passed so the map's values
                // can be rebuilt.
                data.busiParam = parcel.readHashMap(RecentPhotoCacheData.class.getClassLoader());
                parcel.recycle();
            }
            parcel = unmarshall(cursor.getBlob(cursor.getColumnIndex(PICS)));
            if (parcel != null) {
                // Pairs with ParcelableWrapper.writeArrayListToParcel in writeTo.
                data.pics = ParcelableWrapper.createArrayListFromParcel(parcel);
                parcel.recycle();
            }
            parcel = unmarshall(cursor.getBlob(cursor.getColumnIndex(VIDEO_INFO)));
            if (parcel != null) {
                // Pairs with ParcelableWrapper.writeToParcel in writeTo. writeTo stores this blob
                // only when videoInfo is set, so a non-null column marks a video entry.
                data.videoInfo = (VideoInfo) ParcelableWrapper.createFromParcel(parcel);
                parcel.recycle();
            }
            return data;
        }

        @Override
        public String getSortOrder() {
            // Newest first: rows with upload times 200 and 100 come back as 200, then 100.
            return UPLOAD_TIME + " DESC";
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    public String albumid;
    public String albumname;
    public String albumdesc;
    /** Set on an entry the client made for its own upload (a fake entry). */
    public String clientKey;
    public long ownerUin;
    /** Upload time, in seconds. */
    public int mUploadTime;
    /** Number of photos uploaded in the batch. */
    public int uploadnum;
    /** Where the photos were taken. */
    public String lbs;
    /** Key of the batch's first photo. */
    public String lloc;
    public int appid;
    public String cellid;
    public String batchid;
    public String ugckey;
    /**
     * Starts as an empty map, so writeTo always has a map to write, even for a new entry.
     */
    public Map<Integer, String> busiParam = new HashMap<Integer, String>();
    /**
     * Stays null until set; writeTo then stores no PICS blob.
     */
    public ArrayList<PictureItem> pics;
    /** The video of a video upload; null for photos. */
    public VideoInfo videoInfo;

    public RecentPhotoCacheData() {
    }

    /**
     * The entry of an album in the recent list's answer (the album's picture cell, whose pictures
     * are its newest upload); null for an album without pictures.
     */
    public static RecentPhotoCacheData createFromResponse(cell_pic cell) {
        // A null cell, null picdata or an empty list all give null, so callers must skip null
        // results.
        if (cell == null || cell.picdata == null || cell.picdata.isEmpty()) {
            return null;
        }
        RecentPhotoCacheData data = new RecentPhotoCacheData();
        data.albumid = cell.albumid;
        data.albumname = cell.albumname;
        data.albumdesc = cell.desc;
        data.ownerUin = cell.uin;
        data.mUploadTime = cell.lastupdatetime;
        // Counts the pictures in the cell: a cell with 3 pictures gives 3.
        data.uploadnum = cell.picdata.size();
        // Index 0 exists because an empty list has already returned null above.
        data.lloc = cell.picdata.get(0).lloc;
        // A missing busi_param keeps the default empty map, not null.
        if (cell.busi_param != null) {
            data.busiParam = cell.busi_param;
        }
        data.pics = FeedDataConvertHelper.convertPictures(cell.picdata);
        return data;
    }

    /** An entry the client made for an upload still running. */
    public boolean isFakeData() {
        // An empty clientKey counts the same as null: both mean a server entry.
        return !TextUtils.isEmpty(this.clientKey);
    }

    public boolean isVideo() {
        // Only videoInfo decides this; pics may be set as well.
        return this.videoInfo != null;
    }

    /**
     * A null array gives null, which is how createFromCursor tells a missing blob. Otherwise the
     * caller owns the returned Parcel and must recycle it.
     */
    private static Parcel unmarshall(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // After unmarshall the Parcel's position sits at the end of the data; without the rewind
        // every read would find nothing.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(ALBUMID, this.albumid);
        values.put(ALBUMNAME, this.albumname);
        values.put(ALBUMDESC, this.albumdesc);
        values.put(CLIENT_KEY, this.clientKey);
        // ContentValues takes the boxed types, so the primitives are wrapped.
        values.put(OWNER_UIN, Long.valueOf(this.ownerUin));
        values.put(UPLOAD_TIME, Integer.valueOf(this.mUploadTime));
        values.put(UPLOADNUM, Integer.valueOf(this.uploadnum));
        values.put(LBS, this.lbs);
        values.put(LLOC, this.lloc);
        values.put(APPID, Integer.valueOf(this.appid));
        values.put(CELLID, this.cellid);
        values.put(BATCHID, this.batchid);
        values.put(UGCKEY, this.ugckey);
        // busiParam is always written, even when empty, so rows written here never have a null
        // BUSI_PARAM.
        Parcel parcel = Parcel.obtain();
        parcel.writeMap(this.busiParam);
        values.put(BUSI_PARAM, parcel.marshall());
        // marshall has already copied the bytes out, so the Parcel can go back to the pool.
        parcel.recycle();
        // pics and videoInfo are left out of the values when null, so their columns stay null and
        // createFromCursor leaves those fields null.
        if (this.pics != null) {
            parcel = Parcel.obtain();
            ParcelableWrapper.writeArrayListToParcel(parcel, 0, this.pics);
            values.put(PICS, parcel.marshall());
            parcel.recycle();
        }
        if (this.videoInfo != null) {
            parcel = Parcel.obtain();
            ParcelableWrapper.writeToParcel(parcel, 0, this.videoInfo);
            values.put(VIDEO_INFO, parcel.marshall());
            parcel.recycle();
        }
    }
}
