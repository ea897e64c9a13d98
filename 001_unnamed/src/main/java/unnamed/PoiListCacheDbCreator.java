/*
 * Maps POI list cache records to and from a DbCacheData table. getStructures declares six columns,
 * and createFromCursor reads them back by the same names. The gps, poiList and currPoi text goes
 * through PoiListCacheRecord.convertObjFromString into a GPS_V2, a List and a GetGeoInfoRsp_V2,
 * while the attach info stays a plain string. The schema version is 2 and no index SQL is given.
 */
package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import android.database.Cursor;

import com.syteria.lbs.business.model.PoiListCacheRecord;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

import java.util.List;

public final class PoiListCacheDbCreator
        implements DbCacheData.DbCreator
{
    @Override
    public DbCacheData.Structure[] getStructures()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXS2jBllAYm4YeL7pXz2iABkFW00PqfILxCxG3gLB+jeRAeVp5U+9Oevuk3RrLvdKII=", 0);
        // These names are the keys createFromCursor reads; the timestamp column is named
        // timestamp1 and is read back into record.timestamp.
        return new DbCacheData.Structure[] { new DbCacheData.Structure(PoiListCacheRecord.GPS, PoiListCacheRecord.GPS_TYPE), new DbCacheData.Structure("poiList", "text"), new DbCacheData.Structure("poiList_attachinfo", "text"), new DbCacheData.Structure("currPoi", "text"), new DbCacheData.Structure("weight", "int"), new DbCacheData.Structure("timestamp1", "long") };
    }

    @Override
    public String getIndexSql() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXS2jBllAYm4YeL7pXz2iABkFW00PqfILxCxG3gLB+jeRFlYz7xQVXf8e7w+jYrlpsE=", 0);
        // Returns null, so no index statement is supplied for this table.
        return null;
    }

    @Override
    public PoiListCacheRecord createFromCursor(Cursor cursor)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXS2jBllAYm4YeL7pXz2iABkFW00PqfILxCxG3gLB+jeRBPBDuIubWGfblUYKNFpzuS89JgJ9tPfiy5xtkJH/0kz", 0);
        // All four text columns are read as raw strings; only gps, poiList and currPoi are
        // converted afterwards, and poiList_attachinfo is stored as read.
        String str1 = cursor.getString(cursor.getColumnIndex(PoiListCacheRecord.GPS));
        String str2 = cursor.getString(cursor.getColumnIndex("poiList"));
        String str3 = cursor.getString(cursor.getColumnIndex("poiList_attachinfo"));
        String str4 = cursor.getString(cursor.getColumnIndex("currPoi"));
        int i = cursor.getInt(cursor.getColumnIndex("weight"));
        long l = cursor.getLong(cursor.getColumnIndex("timestamp1"));
        PoiListCacheRecord record = new PoiListCacheRecord();
        // Each cast assumes convertObjFromString returns the type that matches its column; a
        // non-null value of another type throws ClassCastException here.
        record.gps = ((GPS_V2)PoiListCacheRecord.convertObjFromString(str1));
        // A raw List cast, so the element type is not checked at this point.
        record.poiList = ((List)PoiListCacheRecord.convertObjFromString(str2));
        record.poiAttachInfo = str3;
        record.geoInfoRsp = ((GetGeoInfoRsp_V2)PoiListCacheRecord.convertObjFromString(str4));
        record.weight = i;
        record.timestamp = l;
        return record;
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXS2jBllAYm4YeL7pXz2iABkFW00PqfILxCxG3gLB+jeRIr3+IavxBDZx/9ETe3c8ug=", 0);
        return 2;
    }
}
