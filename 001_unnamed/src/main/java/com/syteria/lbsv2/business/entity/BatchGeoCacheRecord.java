package com.syteria.lbsv2.business.entity;

import android.content.ContentValues;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;

import cooperation.qzone.LbsDataV2;

import unnamed.BatchGeoCacheDbCreator;

/**
 * A cached place for the position of a local photo: the place (LbsDataV2.GeoInfo) for a
 * latitude/longitude of a GPS type. One row per position; the place is kept as Parcel bytes in
 * "geoinfo_v2".
 */
public class BatchGeoCacheRecord extends DbCacheData {
    public static final String LATITUDE = "latitude";
    public static final String LATITUDE_TYPE = "FLOAT";
    public static final String LONGTITUDE = "longtitude";
    public static final String LAONGTITUDE_TYPE = "FLOAT";
    public static final String GPSTYPE = "gpstype";
    public static final String GPSTYPE_TYPE = "INTEGER";

    public static final DbCacheData.DbCreator DB_CREATOR = new BatchGeoCacheDbCreator();

    public float latitude;
    public float longtitude;
    public int gpstype;
    public LbsDataV2.GeoInfo geoInfo;
    public long timestamp;
    public int weight;

    public BatchGeoCacheRecord() {
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(LATITUDE, Float.valueOf(latitude));
        values.put(LONGTITUDE, Float.valueOf(longtitude));
        values.put(GPSTYPE, Integer.valueOf(gpstype));
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(geoInfo, 0);
            values.put("geoinfo_v2", parcel.marshall());
        } finally {
            parcel.recycle();
        }
        values.put("timestamp", Long.valueOf(timestamp));
        values.put("weight", Integer.valueOf(weight));
    }
}
