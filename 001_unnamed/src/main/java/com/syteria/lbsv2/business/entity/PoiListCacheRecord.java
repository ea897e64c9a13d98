/*
 * Maps a PoiListCacheRecord to and from one database row. writeTo packs the position, the place
 * list and an optional geo reply into a single "data" blob in a fixed order, and stores the
 * session id, weight and timestamp as plain columns. Creator.createFromCursor unpacks the blob
 * with matching reads in the same order, so any change to one side must be mirrored on the other.
 * A 1/0 flag in the blob tells whether the reply's two parts follow.
 */
package com.syteria.lbsv2.business.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;

/**
 * A cached list of places around a position: the position, the places, the session (page) id of
 * the list and the geo reply for the position. One row per position; the position, the places and
 * the reply's parts are kept as Parcel bytes.
 */
public class PoiListCacheRecord extends DbCacheData {
    public static final DbCacheData.DbCreator<PoiListCacheRecord> DB_CREATOR = new Creator();

    public LbsDataV2.GpsInfo gps;
    public ArrayList<LbsDataV2.PoiInfo> poiList;
    public String sessionId;
    public LbsDataV2.GetGeoInfoRsp geoInfoRsp;
    public int weight;
    public long timestamp;

    public PoiListCacheRecord() {
    }

    /**
     * Stamps the record with the current time in ms; geoInfoRsp stays null and weight 0 until set.
     */
    public PoiListCacheRecord(LbsDataV2.GpsInfo gps, ArrayList<LbsDataV2.PoiInfo> poiList, String sessionId) {
        this.gps = gps;
        this.poiList = poiList;
        this.sessionId = sessionId;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public void writeTo(ContentValues values) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(gps, 0);
            // A null poiList is written as a count of -1, which createTypedArrayList reads back as
            // null.
            parcel.writeTypedList(poiList);
            // Example: with geoInfoRsp null only 0 is written and nothing follows; with a reply, 1
            // is written and then its gps and geoInfo, in that order.
            parcel.writeInt(geoInfoRsp == null ? 0 : 1);
            if (geoInfoRsp != null) {
                // Only these two fields of the reply go into the blob, so a reply read back
                // carries just gps and geoInfo.
                parcel.writeParcelable(geoInfoRsp.gps, 0);
                parcel.writeParcelable(geoInfoRsp.geoInfo, 0);
            }
            values.put("data", parcel.marshall());
        } finally {
            parcel.recycle();
        }
        values.put("session_id", sessionId);
        values.put("weight", Integer.valueOf(weight));
        values.put("timestamp", Long.valueOf(timestamp));
    }

    static final class Creator implements DbCacheData.DbCreator<PoiListCacheRecord> {
        @Override
        public DbCacheData.Structure[] getStructures() {
            return new DbCacheData.Structure[] {new DbCacheData.Structure("data", "BLOB"),
                    new DbCacheData.Structure("session_id", "TEXT"), new DbCacheData.Structure("weight", "INTEGER"),
                    new DbCacheData.Structure("timestamp", "INTEGER")};
        }

        @Override
        public PoiListCacheRecord createFromCursor(Cursor cursor) {
            PoiListCacheRecord record = new PoiListCacheRecord();
            byte[] blob = cursor.getBlob(cursor.getColumnIndex("data"));
            if (blob != null) {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.unmarshall(blob, 0, blob.length);
                    parcel.setDataPosition(0);
                    // One loader serves every nested Parcelable read from the blob.
                    ClassLoader loader = LbsDataV2.class.getClassLoader();
                    record.gps = parcel.readParcelable(loader);
                    // Reads the typed list with PoiInfo.CREATOR, matching writeTypedList.
                    record.poiList = parcel.createTypedArrayList(LbsDataV2.PoiInfo.CREATOR);
                    // Any value other than 1 means no reply was written, and the record's
                    // geoInfoRsp stays null.
                    if (parcel.readInt() == 1) {
                        record.geoInfoRsp = new LbsDataV2.GetGeoInfoRsp();
                        record.geoInfoRsp.gps = parcel.readParcelable(loader);
                        record.geoInfoRsp.geoInfo = parcel.readParcelable(loader);
                    }
                } finally {
                    parcel.recycle();
                }
            }
            // Read from its own TEXT column, so it comes back even when the blob is null.
            record.sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
            record.weight = cursor.getInt(cursor.getColumnIndex("weight"));
            record.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            return record;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    }
}
