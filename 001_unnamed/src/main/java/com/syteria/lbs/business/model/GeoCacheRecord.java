package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import android.content.ContentValues;
import android.database.Cursor;

import com.qq.taf.jce.JceInputStream;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.lbs.api.model.CellInfo;

/**
 * A cached answer of the geo service for a cell tower: the position and place (GetGeoInfoRsp_V2)
 * the server gave for the cell (mcc, mnc, lac, cellId). One row per cell in the geo cache table;
 * the reply is kept as its JCE bytes. In memory the in-memory geo cache also counts hits.
 */
public class GeoCacheRecord extends DbCacheData {
    public static final String CELLID = "cellid";
    public static final String MCC = "mcc";
    public static final String MNC = "mnc";
    public static final String LAC = "lac";
    public static final String GEO_INFO = "geoinfo_rsp";
    public static final String TIMESTAMP = "timestamp";

    public static final DbCacheData.DbCreator<GeoCacheRecord> DB_CREATOR = new Creator();

    /** The cell of a record, as the in-memory cache keeps it. */
    public static class CellCacheInfo {
        public int mcc;
        public int mnc;
        public int lac;
        public int cellId;

        public CellCacheInfo(CellInfo cell) {
            if (cell != null) {
                this.mcc = cell.mcc;
                this.mnc = cell.mnc;
                this.lac = cell.lac;
                this.cellId = cell.cellId;
            }
        }
    }

    public int cellId = -1;
    public int mcc = -1;
    public int mnc = -1;
    public int lac = -1;
    public GetGeoInfoRsp_V2 geoInfoRsp;
    /** The reply as the in-memory cache holds it (the same reply as geoInfoRsp when made here). */
    public GetGeoInfoRsp_V2 geoInfo;
    public CellCacheInfo cellInfo;
    /** When the row was written or last used (ms). */
    public long timestamp;
    /** When the in-memory cache stored it (ms). */
    public long cacheTime;
    public int hitCount;

    public GeoCacheRecord() {
    }

    public GeoCacheRecord(CellInfo cell, GetGeoInfoRsp_V2 rsp) {
        if (cell != null) {
            this.cellId = cell.cellId;
            this.mcc = cell.mcc;
            this.mnc = cell.mnc;
            this.lac = cell.lac;
        }
        this.cellInfo = new CellCacheInfo(cell);
        this.geoInfoRsp = rsp;
        this.geoInfo = rsp;
        this.timestamp = System.currentTimeMillis();
        this.cacheTime = this.timestamp;
    }

    /** True when the cached cell is the given one. */
    public static boolean equalsTo(CellCacheInfo cached, CellInfo cell) {
        return cached != null && cell != null && cached.cellId == cell.cellId && cached.mcc == cell.mcc
                && cached.mnc == cell.mnc && cached.lac == cell.lac;
    }

    /** True when the reply names a place (a default name or a city). */
    public boolean isGeoInfoValid() {
        return geoInfoRsp != null && geoInfoRsp.stGeoInfo != null
                && (!isEmpty(geoInfoRsp.stGeoInfo.strDefaultName) || !isEmpty(geoInfoRsp.stGeoInfo.strCity));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(CELLID, Integer.valueOf(cellId));
        values.put(MCC, Integer.valueOf(mcc));
        values.put(MNC, Integer.valueOf(mnc));
        values.put(LAC, Integer.valueOf(lac));
        values.put(GEO_INFO, geoInfoRsp == null ? null : geoInfoRsp.toByteArray());
        values.put(TIMESTAMP, Long.valueOf(timestamp));
    }

    static final class Creator implements DbCacheData.DbCreator<GeoCacheRecord> {
        @Override
        public DbCacheData.Structure[] getStructures() {
            return new DbCacheData.Structure[] {new DbCacheData.Structure(CELLID, "INTEGER"),
                    new DbCacheData.Structure(MCC, "INTEGER"), new DbCacheData.Structure(MNC, "INTEGER"),
                    new DbCacheData.Structure(LAC, "INTEGER"), new DbCacheData.Structure(GEO_INFO, "BLOB"),
                    new DbCacheData.Structure(TIMESTAMP, "INTEGER")};
        }

        @Override
        public GeoCacheRecord createFromCursor(Cursor cursor) {
            GeoCacheRecord record = new GeoCacheRecord();
            record.cellId = cursor.getInt(cursor.getColumnIndex(CELLID));
            record.mcc = cursor.getInt(cursor.getColumnIndex(MCC));
            record.mnc = cursor.getInt(cursor.getColumnIndex(MNC));
            record.lac = cursor.getInt(cursor.getColumnIndex(LAC));
            byte[] blob = cursor.getBlob(cursor.getColumnIndex(GEO_INFO));
            if (blob != null) {
                GetGeoInfoRsp_V2 rsp = new GetGeoInfoRsp_V2();
                rsp.readFrom(new JceInputStream(blob));
                record.geoInfoRsp = rsp;
                record.geoInfo = rsp;
            }
            record.timestamp = cursor.getLong(cursor.getColumnIndex(TIMESTAMP));
            record.cacheTime = record.timestamp;
            CellInfo cell = new CellInfo();
            cell.cellId = record.cellId;
            cell.mcc = record.mcc;
            cell.mnc = record.mnc;
            cell.lac = record.lac;
            record.cellInfo = new CellCacheInfo(cell);
            return record;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    }
}
