/*
 * Holds one cached photo-wall entry for a user number (uin): a photo id, a time value and a map of
 * photo URLs. The static converters copy data between the `PhotoWall` response object and this
 * record. `writeTo` fills a `ContentValues` row for the database, storing the URL map as
 * marshalled `Parcel` bytes. `writeToParcel` writes the same fields for passing the record through
 * a `Parcel`.
 */
package com.syteria.cover.business.model;

import NS_MOBILE_MAIN_PAGE.PhotoWall;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

import java.util.HashMap;
import java.util.Map;

import unnamed.PhotoWallCreator;
import unnamed.PhotoWallDbCreator;

public class PhotoWallCacheData extends DbCacheData implements Parcelable {
    public static final String CTIME = "ctime";
    public static final DbCacheData.DbCreator DB_CREATOR = new PhotoWallDbCreator();
    public static final Parcelable.Creator CREATOR = new PhotoWallCreator();
    public static final String PHOTOID = "photo_id";
    /**
     * SQL column types for the columns named above; urls is a BLOB because the map is stored as
     * raw Parcel bytes, not as text.
     */
    public static final String TYPE_CTIME = "INTEGER";
    public static final String TYPE_PHOTOID = "TEXT";
    public static final String TYPE_UIN = "INTEGER";
    public static final String TYPE_URLS = "BLOB";
    public static final String UIN = "uin";
    public static final String URLS = "urls";
    public static final int VERSION = 1;
    public long ctime;
    public String photoId;
    public long uin;
    /**
     * Stays null when the source had no URL map; both converters and the writers pass that null
     * through.
     */
    public Map urls;

    /**
     * Defaults are uin 0, an empty photo id, ctime 0 and no URL map.
     */
    public PhotoWallCacheData() {
        this.uin = 0L;
        this.photoId = "";
        this.ctime = 0L;
        this.urls = null;
    }

    @SuppressLint({"UseSparseArrays"})
    public static PhotoWallCacheData createFromResponse(long uin, PhotoWall photoWall) {
        // A null response yields null rather than an empty record.
        PhotoWallCacheData photoWallCacheData = null;
        if (photoWall != null) {
            photoWallCacheData = new PhotoWallCacheData();
            photoWallCacheData.uin = uin;
            photoWallCacheData.photoId = photoWall.photoId;
            photoWallCacheData.ctime = photoWall.ctime;
            if (photoWall.photoUrls != null) {
                // The entries go into a new HashMap, so later changes to the response's map object
                // do not touch this record's map; the keys and values themselves are shared.
                photoWallCacheData.urls = new HashMap();
                photoWallCacheData.urls.putAll(photoWall.photoUrls);
            }
        }
        return photoWallCacheData;
    }

    @SuppressLint({"UseSparseArrays"})
    public static PhotoWall convertToPhotoWall(PhotoWallCacheData photoWallCacheData) {
        // Mirrors createFromResponse, but uin is not carried over, so it keeps whatever default
        // the PhotoWall constructor gives.
        PhotoWall photoWall = null;
        if (photoWallCacheData != null) {
            photoWall = new PhotoWall();
            photoWall.photoId = photoWallCacheData.photoId;
            photoWall.ctime = photoWallCacheData.ctime;
            if (photoWallCacheData.urls != null) {
                photoWall.photoUrls = new HashMap();
                photoWall.photoUrls.putAll(photoWallCacheData.urls);
            }
        }
        return photoWall;
    }

    @Override // cooperation.qzone.model.DbCacheData
    public void writeTo(ContentValues contentValues) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ09ArtpVKe8JpX8kqTEEbYrESnjjik8Iym1NZ2BuiIjpvLnILOggthn2g6vyES+gw8=", 0);
        // The literal keys match the UIN, PHOTOID and URLS constants.
        contentValues.put("uin", Long.valueOf(this.uin));
        contentValues.put("photo_id", this.photoId);
        contentValues.put(CTIME, Long.valueOf(this.ctime));
        // The pooled Parcel is only a scratch buffer: marshall copies its contents to a byte
        // array, so recycling it afterwards is safe.
        Parcel parcel = Parcel.obtain();
        parcel.setDataPosition(0);
        parcel.writeMap(this.urls);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        contentValues.put("urls", bytes);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ09ArtpVKe8JpX8kqTEEbYrESnjjik8IylPX66BZJBI8xayri+wGxMizFGxyq7KRQ0=", 0);
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ09ArtpVKe8JpX8kqTEEbYrESnjjik8Iynhtz2FZF4gZPK9NFa/q1xPBrfYupF/8H6eK8D8/jFUvQ==", 0);
        // A reader must read the fields back in this exact order: uin, photoId, ctime, urls.
        parcel.writeLong(this.uin);
        parcel.writeString(this.photoId);
        parcel.writeLong(this.ctime);
        parcel.writeMap(this.urls);
    }
}
