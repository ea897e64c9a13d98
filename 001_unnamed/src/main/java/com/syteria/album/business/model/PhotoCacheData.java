/*
 * Holds one album photo as a cache row. createFromResponse builds it from an s_picdata picture
 * record plus an optional Album. writeTo flattens every field this class declares into
 * ContentValues under the column-name constants, with the picture and video objects stored as BLOB
 * bytes made by Parcel marshalling. equals ties identity to the album id, lloc and client key
 * alone, while isFakePhoto and isVideo derive flags from clientKey and videoflag.
 */
package com.syteria.album.business.model;

import NS_MOBILE_FEEDS.s_picdata;

import NS_MOBILE_PHOTO.Album;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FeedDataConvertHelper;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.VideoInfo;

import mqq.app.MobileQQ;

import unnamed.PhotoCacheDataDbCreator;

public class PhotoCacheData extends PhotoIndexMemoryCacheData {
    public static final String ALBUMID = "albumid";
    public static final String ALBUM_NAME = "album_name";
    public static final String ALLOW_SHARE = "allow_share";
    public static final String CLIENT_KEY = "client_key";
    public static final String CMTNUM = "cmtnum";
    public static final String CURKEY = "curkey";
    public static final DbCacheData.DbCreator<PhotoCacheData> DB_CREATOR = new PhotoCacheDataDbCreator();
    public static final String DESC = "desc";
    public static final String FAKE_TYPE = "fake_type";
    public static final String INTERVAL_TO_BIRTHTIME = "interval_to_birthtime";
    public static final String LAST_REFRESH_TIME = "last_refresh_time";
    public static final String LIKENUM = "likenum";
    public static final String LLOC = "lloc";
    public static final String MYLIKE = "mylike";
    public static final String OP_MASK = "opmask";
    public static final String OWNER_UIN = "owner_uin";
    public static final String PHOTO_OPMASK = "photo_opmask";
    public static final String PIC_DATA = "pic_data";
    public static final String SHOOTTIME = "shoottime";
    public static final String TIMEVISIABLE = "timevisible";
    public static final String TYPE = "type";
    /**
     * Each TYPE_ value is the SQL type for the column of the same suffix; for example,
     * TYPE_PIC_DATA pairs with PIC_DATA as BLOB, and timevisible is declared BOOLEAN.
     */
    public static final String TYPE_ALBUMID = "TEXT";
    public static final String TYPE_ALBUM_NAME = "TEXT";
    public static final String TYPE_ALLOW_SHARE = "INTEGER";
    public static final String TYPE_CLIENT_KEY = "TEXT";
    public static final String TYPE_CMTNUM = "INTEGER";
    public static final String TYPE_CURKEY = "TEXT";
    public static final String TYPE_DESC = "TEXT";
    public static final String TYPE_FAKE_TYPE = "INTEGER";
    public static final String TYPE_INTERVAL_TO_BIRTHTIME = "INTEGER";
    public static final String TYPE_LAST_REFRESH_TIME = "INTEGER";
    public static final String TYPE_LIKENUM = "INTEGER";
    public static final String TYPE_LLOC = "TEXT";
    public static final String TYPE_MYLIKE = "INTEGER";
    public static final String TYPE_OP_MASK = "INTEGER";
    public static final String TYPE_OWNER_UIN = "INTEGER";
    public static final String TYPE_PHOTO_OPMASK = "INTEGER";
    public static final String TYPE_PIC_DATA = "BLOB";
    public static final String TYPE_SHOOTTIME = "INTEGER";
    public static final String TYPE_TIMEVISIABLE = "BOOLEAN";
    public static final String TYPE_TYPE = "INTEGER";
    public static final String TYPE_UNIKEY = "TEXT";
    public static final String TYPE_UPLOADTIME = "INTEGER";
    public static final String TYPE_VIDEO_DATA = "BLOB";
    public static final String TYPE_VIDEO_FLAG = "INTEGER";
    public static final String UNIKEY = "unikey";
    public static final String UPLOADTIME = "uploadtime";
    public static final String VIDEO_DATA = "video_data";
    public static final String VIDEO_FLAG = "video_flag";
    /**
     * Stays null unless createFromResponse gets an Album or the field is set directly; it and
     * clientKey are the only String fields the constructor leaves null.
     */
    public String albumName;
    public String albumid;
    public int allow_share;
    /**
     * A non-empty value marks the photo as fake (see isFakePhoto), and the field also takes part
     * in equals.
     */
    public String clientKey;
    public int cmtnum;
    public String curkey;
    public String desc;
    public int fakeType;
    public long intervalToBirthTime;
    public long lastRefreshTime;
    public int likenum;
    public String lloc;
    public int mylike;
    /**
     * Album-level mask copied from Album.opmask; the picture's own mask is kept separately in
     * photoOpmask.
     */
    public int opmask;
    public long ownerUin;
    public String unikey;
    public int photoOpmask = 0;
    public int type = 0;
    public long uploadtime = 0;
    public long shoottime = 0;
    public boolean timevisible = false;
    public PictureItem picItem = null;
    public int videoflag;
    public VideoInfo videodata = null;

    public PhotoCacheData() {
        // The branch only evaluates MobileQQ.class.getName() and discards the result; no field
        // depends on it.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // These string fields start as empty text rather than null, so a default-built object
        // writes "" for these columns.
        this.lloc = "";
        this.desc = "";
        this.unikey = "";
        this.curkey = "";
        this.albumid = "";
        // createFromResponse leaves this at 2, so rows built from a response are written with
        // fake_type 2.
        this.fakeType = 2;
    }

    /**
     * Returns null for a null picData. A null album leaves albumid empty, albumName null, and
     * allow_share and opmask at 0. lastRefreshTime is stamped with the wall clock at creation,
     * while ownerUin, clientKey and type are not set here and stay 0, null and 0.
     */
    public static PhotoCacheData createFromResponse(s_picdata picData, Album album) {
        if (picData == null) {
            return null;
        }
        PhotoCacheData photoCacheData = new PhotoCacheData();
        photoCacheData.lloc = picData.lloc;
        photoCacheData.desc = picData.desc;
        photoCacheData.uploadtime = picData.uUploadTime;
        photoCacheData.shoottime = picData.shoottime;
        // FeedDataConvertHelper turns the picture and video payloads into the PictureItem and
        // VideoInfo objects that writeTo later marshals.
        photoCacheData.picItem = FeedDataConvertHelper.toPictureItem(picData);
        photoCacheData.unikey = picData.orglikekey;
        photoCacheData.curkey = picData.curlikekey;
        photoCacheData.timevisible = false;
        photoCacheData.lastRefreshTime = System.currentTimeMillis();
        photoCacheData.intervalToBirthTime = 0;
        photoCacheData.cmtnum = picData.commentcount;
        photoCacheData.likenum = picData.likecount;
        photoCacheData.mylike = picData.ismylike ? 1 : 0;
        if (album != null) {
            photoCacheData.albumid = album.albumid;
            photoCacheData.allow_share = album.allow_share;
            photoCacheData.opmask = album.opmask;
            photoCacheData.albumName = album.name;
        }
        photoCacheData.videoflag = picData.videoflag;
        photoCacheData.videodata = FeedDataConvertHelper.toVideoInfo(picData.videodata);
        photoCacheData.photoOpmask = picData.opmask;
        return photoCacheData;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Null and any object that is not a PhotoCacheData (such as a picked NetImageInfo) differ.
        if (!(obj instanceof PhotoCacheData)) {
            return false;
        }
        PhotoCacheData photoCacheData = (PhotoCacheData) obj;
        // albumid, lloc and clientKey are compared in turn, each null-safely: two nulls match, and
        // null against a value does not.
        if (this.albumid == null) {
            if (photoCacheData.albumid != null) {
                return false;
            }
        } else if (!this.albumid.equals(photoCacheData.albumid)) {
            return false;
        }
        if (this.lloc == null) {
            if (photoCacheData.lloc != null) {
                return false;
            }
        } else if (!this.lloc.equals(photoCacheData.lloc)) {
            return false;
        }
        // This point is reached only when albumid and lloc match. If this.clientKey is null, the
        // result is whether the other's is null too; if it is non-null and equal, the result is
        // true. Example: both null gives true, and "k" against null gives false.
        if (this.clientKey == null || this.clientKey.equals(photoCacheData.clientKey)) {
            return this.clientKey != null || photoCacheData.clientKey == null;
        }
        return false;
    }

    public boolean isFakePhoto() {
        // TextUtils.isEmpty treats null and "" alike, so only a clientKey with at least one
        // character makes the photo fake.
        return !TextUtils.isEmpty(this.clientKey);
    }

    public boolean isVideo() {
        // Only the value 1 counts; 0 or any other videoflag returns false.
        return this.videoflag == 1;
    }

    @Override
    public void writeTo(ContentValues contentValues) {
        // Several keys here are literals equal to the constants, such as "lloc", "type" and
        // "video_data", so renaming a constant does not rename those columns.
        contentValues.put("lloc", this.lloc);
        contentValues.put(DESC, this.desc);
        contentValues.put(UPLOADTIME, Long.valueOf(this.uploadtime));
        contentValues.put(UNIKEY, this.unikey);
        contentValues.put(CURKEY, this.curkey);
        contentValues.put(TIMEVISIABLE, Boolean.valueOf(this.timevisible));
        contentValues.put(ALBUMID, this.albumid);
        // The PictureItem is written into a pooled Parcel and marshalled to bytes for pic_data.
        // marshall must run before recycle, because recycle hands the Parcel back to the pool.
        Parcel obtain = Parcel.obtain();
        ParcelableWrapper.writeToParcel(obtain, 0, this.picItem);
        contentValues.put(PIC_DATA, obtain.marshall());
        obtain.recycle();
        contentValues.put("last_refresh_time", Long.valueOf(this.lastRefreshTime));
        contentValues.put("interval_to_birthtime", Long.valueOf(this.intervalToBirthTime));
        contentValues.put(SHOOTTIME, Long.valueOf(this.shoottime));
        contentValues.put(CLIENT_KEY, this.clientKey);
        contentValues.put(OWNER_UIN, Long.valueOf(this.ownerUin));
        contentValues.put(CMTNUM, Integer.valueOf(this.cmtnum));
        contentValues.put(LIKENUM, Integer.valueOf(this.likenum));
        contentValues.put(MYLIKE, Integer.valueOf(this.mylike));
        contentValues.put("type", Integer.valueOf(this.type));
        contentValues.put(FAKE_TYPE, Integer.valueOf(this.fakeType));
        contentValues.put(OP_MASK, Integer.valueOf(this.opmask));
        contentValues.put(ALLOW_SHARE, Integer.valueOf(this.allow_share));
        contentValues.put(VIDEO_FLAG, Integer.valueOf(this.videoflag));
        // The same marshal-then-recycle sequence is used for the VideoInfo, stored under
        // video_data.
        Parcel obtain2 = Parcel.obtain();
        ParcelableWrapper.writeToParcel(obtain2, 0, this.videodata);
        byte[] marshall = obtain2.marshall();
        obtain2.recycle();
        contentValues.put("video_data", marshall);
        contentValues.put(ALBUM_NAME, this.albumName);
        contentValues.put(PHOTO_OPMASK, Integer.valueOf(this.photoOpmask));
    }
}
