/*
 * Describes and reads the rows of a database cache table of batched geolocation records.
 * getColumns declares six columns, and readRecord rebuilds a BatchGeoCacheRecord from one cursor
 * row, turning the stored geo-info blob back into a GeoInfo object. Each value in readRecord is
 * looked up by column name, so its names must match those declared in getColumns.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.entity.BatchGeoCacheRecord;

import cooperation.qzone.LbsDataV2;

import mqq.app.MobileQQ;

public final class GeoCacheRecordDbCreator
  implements DbCacheData.DbCreator<BatchGeoCacheRecord>
{
  public GeoCacheRecordDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public DbCacheData.Structure[] getColumns()
  {
    // The first three columns take their names and types from BatchGeoCacheRecord. The geo-info is
    // kept as a BLOB of marshalled Parcel bytes, timestamp as LONG and weight as INTEGER.
    DbCacheData.Structure[] arrayOfStructure = new DbCacheData.Structure[6];
    arrayOfStructure[0] = new DbCacheData.Structure(BatchGeoCacheRecord.LATITUDE, BatchGeoCacheRecord.LATITUDE_TYPE);
    arrayOfStructure[1] = new DbCacheData.Structure(BatchGeoCacheRecord.LONGTITUDE, BatchGeoCacheRecord.LAONGTITUDE_TYPE);
    arrayOfStructure[2] = new DbCacheData.Structure(BatchGeoCacheRecord.GPSTYPE, BatchGeoCacheRecord.GPSTYPE_TYPE);
    arrayOfStructure[3] = new DbCacheData.Structure("geoinfo_v2", "BLOB");
    arrayOfStructure[4] = new DbCacheData.Structure("timestamp", "LONG");
    arrayOfStructure[5] = new DbCacheData.Structure("weight", "INTEGER");
    return arrayOfStructure;
  }
  
  @Override
  public String getIndexSql()
  {
    return null;
  }
  
  @Override
  public int getVersion()
  {
    // Version number reported to the cache for this table layout.
    return 101;
  }
  
  @Override
  public BatchGeoCacheRecord readRecord(Cursor paramCursor)
  {
    // Latitude and longitude are read with getFloat, so they come back with float precision.
    float d1 = paramCursor.getFloat(paramCursor.getColumnIndex(BatchGeoCacheRecord.LATITUDE));
    float d2 = paramCursor.getFloat(paramCursor.getColumnIndex(BatchGeoCacheRecord.LONGTITUDE));
    int i = paramCursor.getInt(paramCursor.getColumnIndex(BatchGeoCacheRecord.GPSTYPE));
    byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex("geoinfo_v2"));
    long l = paramCursor.getLong(paramCursor.getColumnIndex("timestamp"));
    int j = paramCursor.getInt(paramCursor.getColumnIndex("weight"));
    BatchGeoCacheRecord localBatchGeoCacheRecord = new BatchGeoCacheRecord();
    localBatchGeoCacheRecord.latitude = d1;
    localBatchGeoCacheRecord.longtitude = d2;
    localBatchGeoCacheRecord.gpstype = i;
    // The blob is unmarshalled into a pooled Parcel and the position is rewound to 0 before
    // readParcelable, because unmarshall leaves the position at the end of the data. A null blob
    // throws at arrayOfByte.length.
    Parcel localParcel = Parcel.obtain();
    localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
    localParcel.setDataPosition(0);
    localBatchGeoCacheRecord.geoInfo = ((LbsDataV2.GeoInfo)localParcel.readParcelable(LbsDataV2.GeoInfo.class.getClassLoader()));
    // The Parcel goes back to the pool only after the GeoInfo has been read from it.
    localParcel.recycle();
    localBatchGeoCacheRecord.timestamp = l;
    localBatchGeoCacheRecord.weight = j;
    return localBatchGeoCacheRecord;
  }
}
