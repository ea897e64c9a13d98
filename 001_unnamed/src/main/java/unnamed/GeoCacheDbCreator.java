/*
 * Describes how batch geo cache records are laid out in a DbCacheData table and how they are
 * rebuilt from it. getStructures declares six columns, and createFromCursor reads those same
 * columns back by name, decoding the BLOB column into a GeoInfo_V2 before filling a
 * BatchGeoCacheRecord. getVersion reports a fixed schema version of 2, and every method first
 * writes a log entry.
 */
package unnamed;

import LBS_V2_PROTOCOL.GeoInfo_V2;

import android.database.Cursor;

import com.qq.taf.jce.JceInputStream;
import com.syteria.lbs.business.model.BatchGeoCacheRecord;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class GeoCacheDbCreator
        implements DbCacheData.DbCreator
{
    @Override
    public DbCacheData.Structure[] getStructures()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXSmnYr59OxKs++mpu0qa9oMy7hvJVtrUbn2y99qgtHnJDjnYsAAK4/6e0C00NAuCKw=", 0);
        // Names here must match the keys read in createFromCursor; geoinfo_v2 holds the JCE-encoded
        // bytes of a GeoInfo_V2.
        return new DbCacheData.Structure[] { new DbCacheData.Structure(BatchGeoCacheRecord.LATITUDE, BatchGeoCacheRecord.LATITUDE_TYPE), new DbCacheData.Structure(BatchGeoCacheRecord.LONGTITUDE, BatchGeoCacheRecord.LAONGTITUDE_TYPE), new DbCacheData.Structure(BatchGeoCacheRecord.GPSTYPE, BatchGeoCacheRecord.GPSTYPE_TYPE), new DbCacheData.Structure("geoinfo_v2", "BLOB"), new DbCacheData.Structure("timestamp", "LONG"), new DbCacheData.Structure("weight", "INTEGER") };
    }

    @Override
    public String getIndexSql() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXSmnYr59OxKs++mpu0qa9oMy7hvJVtrUbn2y99qgtHnJGes9nfxikgUXO2+2ODYwDk=", 0);
        // Returns null instead of SQL, so this creator supplies no index statement.
        return null;
    }

    @Override
    public BatchGeoCacheRecord createFromCursor(Cursor cursor)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXSmnYr59OxKs++mpu0qa9oMy7hvJVtrUbn2y99qgtHnJKMiLBypOGgUgtgUp1Zw4ebVbhrvPuOxXr2t8eVFWdSa", 0);
        // Each column is looked up by name with getColumnIndex, so the cursor must come from a
        // query that includes all six columns declared in getStructures; a column that is absent
        // gives an index of -1.
        float f1 = cursor.getFloat(cursor.getColumnIndex(BatchGeoCacheRecord.LATITUDE));
        float f2 = cursor.getFloat(cursor.getColumnIndex(BatchGeoCacheRecord.LONGTITUDE));
        int i = cursor.getInt(cursor.getColumnIndex(BatchGeoCacheRecord.GPSTYPE));
        byte[] geoInfoBytes = cursor.getBlob(cursor.getColumnIndex("geoinfo_v2"));
        long l = cursor.getLong(cursor.getColumnIndex("timestamp"));
        int j = cursor.getInt(cursor.getColumnIndex("weight"));
        // The geoinfo_v2 bytes are parsed with readFrom into a new GeoInfo_V2, so the column must
        // hold data in the JCE layout a GeoInfo_V2 reads.
        JceInputStream stream = new JceInputStream(geoInfoBytes);
        GeoInfo_V2 geoInfo = new GeoInfo_V2();
        geoInfo.readFrom(stream);
        // The record is built from a fresh instance with one field set per column, so any field
        // not listed here keeps its default value.
        BatchGeoCacheRecord record = new BatchGeoCacheRecord();
        record.latitude = f1;
        record.longtitude = f2;
        record.gpstype = i;
        record.geoInfo = geoInfo;
        record.timestamp = l;
        record.weight = j;
        return record;
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXSmnYr59OxKs++mpu0qa9oMy7hvJVtrUbn2y99qgtHnJFoqWSVgs16Fuf7uyDdifCk=", 0);
        // Fixed schema version 2, the same value PoiListCacheDbCreator returns.
        return 2;
    }
}
