/*
 * Describes the cover-recommendation cache table, a single BLOB column, and rebuilds a cache entry
 * from a row by unmarshalling that blob as a Parcel that holds a list of items.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.cover.business.model.CoverRecommendCacheData;

import cooperation.qzone.model.DbCacheData;

public final class CoverRecommendDbCreator
  implements DbCacheData.DbCreator
{
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    return new DbCacheData.Structure[] { new DbCacheData.Structure("ITEMS", "BLOB") };
  }
  
  @Override
  public int getVersion()
  {
    return 2;
  }
  
  @Override
  public CoverRecommendCacheData createFromCursor(Cursor paramCursor)
  {
    CoverRecommendCacheData localCoverRecommendCacheData = new CoverRecommendCacheData();
    byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex("ITEMS"));
    try
    {
      Parcel localParcel = Parcel.obtain();
      localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
      // Unmarshalling leaves the read position at the end, so it must be rewound to 0 before the
      // list can be read back.
      localParcel.setDataPosition(0);
      localCoverRecommendCacheData.items = localParcel.readArrayList(getClass().getClassLoader());
      localParcel.recycle();
      return localCoverRecommendCacheData;
    }
    catch (Exception localException) {}
    // On any failure while parsing, the new entry is still returned rather than null, with its
    // items left unset.
    return localCoverRecommendCacheData;
  }
  
  @Override
  public String getSortOrder()
  {
    return null;
  }
}
