/*
 * Holds one video as a cache row. createFromResponse copies a Video response into the fields, and
 * the setters and getters keep cover and play URLs in maps keyed 0 and 1. writeTo flattens
 * everything into ContentValues, storing the two maps as BLOB bytes made with Parcel.writeMap.
 * isFake reports whether a client_key is present.
 */
package com.syteria.album.business.model;

import NS_MOBILE_VIDEO.Video;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.util.NetworkState;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.VideoCacheDataDbCreator;

public class VideoCacheData extends PhotoIndexMemoryCacheData {
    public static final String APPID = "appid";
    public static final String APPID_TYPE = "INTEGER";
    public static final String BIG_VIDEO_COVER_HEIGHT = "big_video_cover_height";
    public static final String BIG_VIDEO_COVER_WIDHT = "big_video_cover_width";
    public static final String CLIENT_KEY = "client_key";
    public static final String COVER = "cover";
    public static final DbCacheData.DbCreator<VideoCacheData> DB_CREATOR = new VideoCacheDataDbCreator();
    public static final String DESC = "desc";
    public static final String FILE_SIZE = "file_size";
    public static final String LLOC = "lloc";
    public static final String LLOC_TYPE = "TEXT";
    public static final String MAP_URLS = "map_urls";
    public static final String PLAYTIME = "playtime";
    public static final String PLAY_TYPE = "play_type";
    public static final String RIGHTS = "rights";
    public static final String STATUS = "status";
    public static final String SUBID = "subid";
    public static final String SUBID_TYPE = "TEXT";
    public static final String TAG = "VideoCacheData";
    public static final String TID = "tid";
    public static final String TIMESTAMP = "timestamp";
    public static final String TIMEVISIABLE = "timevisible";
    public static final String TOAST = "toast";
    public static final String TYPE_BIG_VIDEO_COVER_HEIGHT = "INTEGER";
    public static final String TYPE_BIG_VIDEO_COVER_WIDHT = "INTEGER";
    public static final String TYPE_CLIENT_KEY = "TEXT";
    public static final String TYPE_COVER = "BLOB";
    public static final String TYPE_DESC = "TEXT";
    public static final String TYPE_FILE_SIZE = "INTEGER";
    public static final String TYPE_MAP_URLS = "BLOB";
    public static final String TYPE_PLAYTIME = "INTEGER";
    public static final String TYPE_PLAY_TYPE = "INTEGER";
    public static final String TYPE_RIGHTS = "INTEGER";
    public static final String TYPE_STATUS = "INTEGER";
    public static final String TYPE_TID = "TEXT";
    public static final String TYPE_TIMESTAMP = "INTEGER";
    public static final String TYPE_TIMEVISIABLE = "BOOLEAN";
    public static final String TYPE_TOAST = "TEXT";
    public static final String TYPE_UGCKEY = "TEXT";
    public static final String TYPE_UIN = "INTEGER";
    /**
     * UNIQUE on vid allows at most one row per video id in the table.
     */
    public static final String TYPE_VID = "TEXT UNIQUE";
    public static final String TYPE_VISITOR_NUM = "INTEGER";
    public static final String UGCKEY = "ugckey";
    public static final String UIN = "uin";
    public static final String VID = "vid";
    public static final int VIDEO_RATE_f10 = 0;
    public static final int VIDEO_RATE_f20 = 1;
    public static final String VISITOR_NUM = "visitor_num";
    public int appid;
    public int big_video_cover_height;
    public int big_video_cover_width;
    /**
     * createFromResponse leaves this null; a non-empty value makes isFake true.
     */
    public String client_key;
    /**
     * Key 0 and key 1 each hold a cover URL; getCover falls back from key 1 to key 0.
     */
    public Map<Integer, String> cover;
    public int file_size;
    /**
     * Key 1 is returned on Wi-Fi and key 0 otherwise; see getVideoUrls.
     */
    public Map<Integer, String> map_urls;
    public long play_time;
    public int play_type;
    public int rights;
    public long status;
    public long timestamp;
    public boolean timevisible = false;
    public long uin;
    public int visitor_num;
    public String vid = "";
    public String toast = "";
    public String tid = "";
    public String desc = "";
    public String ugckey = "";
    public String subid = "";
    public String lloc = "";

    public VideoCacheData() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Returns null for a null video. map_urls and cover are assigned by reference, so this object
     * and the Video share the same Map instances, and later setCoverUrl or setVideoUrl calls
     * change both. Video width and height land in the big_video_cover_* fields.
     */
    public static VideoCacheData createFromResponse(Video video) {
        if (video == null) {
            return null;
        }
        VideoCacheData videoCacheData = new VideoCacheData();
        videoCacheData.uin = video.uin;
        videoCacheData.vid = video.vid;
        videoCacheData.timestamp = video.timestamp;
        videoCacheData.play_time = video.play_time;
        videoCacheData.map_urls = video.map_urls;
        videoCacheData.file_size = video.file_size;
        videoCacheData.cover = video.cover;
        videoCacheData.timevisible = false;
        videoCacheData.rights = video.rights;
        videoCacheData.status = video.status;
        videoCacheData.toast = video.toast;
        videoCacheData.tid = video.tid;
        videoCacheData.desc = video.desc;
        videoCacheData.visitor_num = video.visitor_num;
        videoCacheData.ugckey = video.ugckey;
        videoCacheData.play_type = video.play_type;
        videoCacheData.big_video_cover_width = video.width;
        videoCacheData.big_video_cover_height = video.height;
        videoCacheData.appid = video.appid;
        videoCacheData.subid = video.subid;
        videoCacheData.lloc = video.lloc;
        return videoCacheData;
    }

    /**
     * Requires a non-null cover. Index 1 returns key 1 unless that entry is missing or empty, and
     * then key 0; index 0 and any other value return key 0. Example: cover {0: "a", 1: ""} gives
     * "a" for i = 1.
     */
    public String getCover(int i) {
        switch (i) {
            case 0:
                return this.cover.get(0);
            case 1:
                return TextUtils.isEmpty(this.cover.get(1)) ? this.cover.get(0) : this.cover.get(1);
            default:
                return this.cover.get(0);
        }
    }

    public String getVideoUrls(Context context) {
        // A null map gives empty text, but a present map lacking the chosen key still returns
        // null.
        if (this.map_urls == null) {
            return "";
        }
        return NetworkState.isWifiConnected() ? this.map_urls.get(1) : this.map_urls.get(0);
    }

    public boolean isFake() {
        // Both null and "" count as not fake.
        return !TextUtils.isEmpty(this.client_key);
    }

    /**
     * The map is created on first use, then keys 0 and 1 are overwritten; any other keys already
     * present are kept.
     */
    public void setCoverUrl(String str, String str2) {
        if (this.cover == null) {
            this.cover = new HashMap<>();
        }
        this.cover.put(0, str);
        this.cover.put(1, str2);
    }

    /**
     * Same lazy creation and overwrite of keys 0 and 1 as setCoverUrl, applied to the play URLs.
     */
    public void setVideoUrl(String str, String str2) {
        if (this.map_urls == null) {
            this.map_urls = new HashMap<>();
        }
        this.map_urls.put(0, str);
        this.map_urls.put(1, str2);
    }

    @Override
    public void writeTo(ContentValues contentValues) {
        // Scalar fields go in first, some under literals equal to the constants, such as "toast"
        // and "appid"; the two maps follow as bytes, then the cover dimensions.
        contentValues.put(UIN, Long.valueOf(this.uin));
        contentValues.put(VID, this.vid);
        contentValues.put(TIMESTAMP, Long.valueOf(this.timestamp));
        contentValues.put(PLAYTIME, Long.valueOf(this.play_time));
        contentValues.put(FILE_SIZE, Integer.valueOf(this.file_size));
        contentValues.put(TIMEVISIABLE, Boolean.valueOf(this.timevisible));
        contentValues.put(RIGHTS, Integer.valueOf(this.rights));
        contentValues.put(STATUS, Long.valueOf(this.status));
        contentValues.put("toast", this.toast);
        contentValues.put("tid", this.tid);
        contentValues.put("desc", this.desc);
        contentValues.put(VISITOR_NUM, Integer.valueOf(this.visitor_num));
        contentValues.put(UGCKEY, this.ugckey);
        contentValues.put(PLAY_TYPE, Integer.valueOf(this.play_type));
        contentValues.put("appid", Integer.valueOf(this.appid));
        contentValues.put("subid", this.subid);
        contentValues.put("lloc", this.lloc);
        contentValues.put(CLIENT_KEY, this.client_key);
        // writeMap flattens the map into a pooled Parcel, and its bytes are taken with marshall
        // before recycle returns the Parcel to the pool; the same steps repeat for cover.
        Parcel obtain = Parcel.obtain();
        obtain.writeMap(this.map_urls);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        contentValues.put(MAP_URLS, marshall);
        Parcel obtain2 = Parcel.obtain();
        obtain2.writeMap(this.cover);
        byte[] marshall2 = obtain2.marshall();
        obtain2.recycle();
        contentValues.put(COVER, marshall2);
        contentValues.put(BIG_VIDEO_COVER_WIDHT, Integer.valueOf(this.big_video_cover_width));
        contentValues.put(BIG_VIDEO_COVER_HEIGHT, Integer.valueOf(this.big_video_cover_height));
    }
}
