package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GeoInfo_V2;

import android.content.ContentValues;

import com.syteria.component.cache.database.DbCacheData;

import cooperation.qzone.model.GpsInfo4LocalImage;

import unnamed.GeoCacheDbCreator;

/**
 * A cached place for the position of a local photo: the geo service's answer (GeoInfo_V2) for a
 * latitude/longitude of a GPS type. One row per position in the batch geo cache table; the place
 * is kept as its JCE bytes ("geoinfo_v2").
 */
public class BatchGeoCacheRecord extends DbCacheData {
    public static final String LATITUDE = "latitude";
    public static final String LATITUDE_TYPE = "FLOAT";
    public static final String LONGTITUDE = "longtitude";
    public static final String LAONGTITUDE_TYPE = "FLOAT";
    public static final String GPSTYPE = "gpstype";
    public static final String GPSTYPE_TYPE = "INTEGER";

    public static final cooperation.qzone.model.DbCacheData.DbCreator DB_CREATOR = new GeoCacheDbCreator();

    public float latitude;
    public float longtitude;
    public int gpstype;
    public GeoInfo_V2 geoInfo;
    /** The position the place is for, as the in-memory cache matches it. */
    public GpsInfo4LocalImage gpsInfo;
    public long timestamp;
    public long cacheTime;
    public int weight;
    public int hitCount;

    public BatchGeoCacheRecord() {
    }

    public BatchGeoCacheRecord(GpsInfo4LocalImage image, GeoInfo_V2 geoInfo) {
        if (image != null) {
            this.latitude = image.latitude;
            this.longtitude = image.longitude;
            this.gpstype = image.gpsType;
        }
        this.gpsInfo = image;
        this.geoInfo = geoInfo;
        this.timestamp = System.currentTimeMillis();
        this.cacheTime = this.timestamp;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(LATITUDE, Float.valueOf(latitude));
        values.put(LONGTITUDE, Float.valueOf(longtitude));
        values.put(GPSTYPE, Integer.valueOf(gpstype));
        values.put("geoinfo_v2", geoInfo == null ? new byte[0] : geoInfo.toByteArray());
        values.put("timestamp", Long.valueOf(timestamp));
        values.put("weight", Integer.valueOf(weight));
    }
}
