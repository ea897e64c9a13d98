/*
 * Maps a GeoCacheRecord to and from one database row. writeTo flattens the position into three
 * integer columns and the place into a Parcel byte blob, and the Creator declares the same six
 * columns and rebuilds a record from a cursor. The column names in writeTo, getStructures and
 * createFromCursor must match. The blob must be read back with the same Parcel calls it was
 * written with.
 */
package com.syteria.lbsv2.business.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;

import cooperation.qzone.LbsDataV2;

/**
 * A cached place for a position: the place (LbsDataV2.GeoInfo) the server gave for a GPS fix.
 * One row per position (latitude, longitude, GPS type); the place is kept as Parcel bytes.
 */
public class GeoCacheRecord extends DbCacheData {
    public static final DbCacheData.DbCreator<GeoCacheRecord> DB_CREATOR = new Creator();

    public LbsDataV2.GpsInfo gpsInfo;
    public LbsDataV2.GeoInfo geoInfo;
    public long timestamp;
    public int weight;

    public GeoCacheRecord() {
    }

    /**
     * Stamps the record with the current wall-clock time in ms; weight stays 0 until a caller sets
     * it.
     */
    public GeoCacheRecord(LbsDataV2.GpsInfo gps, LbsDataV2.GeoInfo geo) {
        this.gpsInfo = gps;
        this.geoInfo = geo;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public void writeTo(ContentValues values) {
        // A null gpsInfo still yields a full row: latitude 0, longitude 0 and gps type -1.
        values.put("latitude", Integer.valueOf(gpsInfo == null ? 0 : gpsInfo.latitude));
        values.put("longitude", Integer.valueOf(gpsInfo == null ? 0 : gpsInfo.longitude));
        values.put("gpstype", Integer.valueOf(gpsInfo == null ? -1 : gpsInfo.gpsType));
        // The Parcel comes from a pool and is recycled in finally, even when writing or marshall
        // throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(geoInfo, 0);
            values.put("geoinfo", parcel.marshall());
        } finally {
            parcel.recycle();
        }
        values.put("timestamp", Long.valueOf(timestamp));
        values.put("weight", Integer.valueOf(weight));
    }

    static final class Creator implements DbCacheData.DbCreator<GeoCacheRecord> {
        @Override
        public DbCacheData.Structure[] getStructures() {
            return new DbCacheData.Structure[] {new DbCacheData.Structure("latitude", "INTEGER"),
                    new DbCacheData.Structure("longitude", "INTEGER"), new DbCacheData.Structure("gpstype", "INTEGER"),
                    new DbCacheData.Structure("geoinfo", "BLOB"), new DbCacheData.Structure("timestamp", "INTEGER"),
                    new DbCacheData.Structure("weight", "INTEGER")};
        }

        @Override
        public GeoCacheRecord createFromCursor(Cursor cursor) {
            GeoCacheRecord record = new GeoCacheRecord();
            // The row keeps only latitude, longitude and gps type, so the third and fifth GpsInfo
            // arguments are filled with fixed values (-10000000 and 0).
            record.gpsInfo = new LbsDataV2.GpsInfo(cursor.getInt(cursor.getColumnIndex("latitude")),
                    cursor.getInt(cursor.getColumnIndex("longitude")), -10000000,
                    cursor.getInt(cursor.getColumnIndex("gpstype")), 0);
            byte[] blob = cursor.getBlob(cursor.getColumnIndex("geoinfo"));
            // A null blob leaves geoInfo null.
            if (blob != null) {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.unmarshall(blob, 0, blob.length);
                    // unmarshall leaves the read position at the end of the data, so it is rewound
                    // before readParcelable.
                    parcel.setDataPosition(0);
                    // GeoInfo's own class loader lets the Parcel find the class named in the blob.
                    record.geoInfo = parcel.readParcelable(LbsDataV2.GeoInfo.class.getClassLoader());
                } finally {
                    parcel.recycle();
                }
            }
            record.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            record.weight = cursor.getInt(cursor.getColumnIndex("weight"));
            return record;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    }
}
