/*
 * Describes the six-column table that caches batch geocoding results and rebuilds a
 * BatchGeoCacheRecord from one row. getStructures supplies column names with their SQL types,
 * getVersion supplies the schema version, and fromCursor reads the same columns back, so a column
 * added or renamed in one place must be matched in the other. The geoinfo_v2 column holds a
 * GeoInfo flattened through an Android Parcel.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.entity.BatchGeoCacheRecord;

import cooperation.qzone.LbsDataV2;

import mqq.app.MobileQQ;

public final class BatchGeoCacheDbCreator
  implements DbCacheData.DbCreator
{
  public BatchGeoCacheDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public DbCacheData.Structure[] getStructures()
  {
    // fromCursor looks each of these columns up by name, not by position, so the names here must
    // match the strings it uses.
    return new DbCacheData.Structure[] { new DbCacheData.Structure(BatchGeoCacheRecord.LATITUDE, BatchGeoCacheRecord.LATITUDE_TYPE), new DbCacheData.Structure(BatchGeoCacheRecord.LONGTITUDE, BatchGeoCacheRecord.LAONGTITUDE_TYPE), new DbCacheData.Structure(BatchGeoCacheRecord.GPSTYPE, BatchGeoCacheRecord.GPSTYPE_TYPE), new DbCacheData.Structure("geoinfo_v2", "BLOB"), new DbCacheData.Structure("timestamp", "LONG"), new DbCacheData.Structure("weight", "INTEGER") };
  }

  @Override
  public String getExtraSql()
  {
    return null;
  }

  @Override
  public BatchGeoCacheRecord fromCursor(Cursor cursor)
  {
    // getColumnIndex returns -1 when a column of that name is absent from the cursor.
    float latitude = cursor.getFloat(cursor.getColumnIndex(BatchGeoCacheRecord.LATITUDE));
    float longitude = cursor.getFloat(cursor.getColumnIndex(BatchGeoCacheRecord.LONGTITUDE));
    int gpsType = cursor.getInt(cursor.getColumnIndex(BatchGeoCacheRecord.GPSTYPE));
    byte[] geoInfoBytes = cursor.getBlob(cursor.getColumnIndex("geoinfo_v2"));
    long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
    int weight = cursor.getInt(cursor.getColumnIndex("weight"));
    BatchGeoCacheRecord record = new BatchGeoCacheRecord();
    record.latitude = latitude;
    record.longtitude = longitude;
    record.gpstype = gpsType;
    Parcel parcel = Parcel.obtain();
    // Precondition: geoinfo_v2 must hold bytes, since its length is read directly.
    parcel.unmarshall(geoInfoBytes, 0, geoInfoBytes.length);
    // unmarshall leaves the read position at the end of the data, so it is rewound to 0 before
    // reading.
    parcel.setDataPosition(0);
    // GeoInfo's own class loader is passed so the parcelled class can be resolved.
    record.geoInfo = (LbsDataV2.GeoInfo) parcel.readParcelable(LbsDataV2.GeoInfo.class.getClassLoader());
    // Returns the Parcel to the pool; it must not be touched after this.
    parcel.recycle();
    record.timestamp = timestamp;
    record.weight = weight;
    return record;
  }

  @Override
  public int getVersion()
  {
    // Schema version handed to the cache framework alongside the column list from getStructures.
    return 101;
  }
}
