/*
 * Describes the photo wall cache table, with owner uin, photo id, creation time and a BLOB of
 * URLs. It rebuilds a cache entry from one row, decoding that BLOB as a Parcel that holds a map.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.cover.business.model.PhotoWallCacheData;

import cooperation.qzone.model.DbCacheData;

public final class PhotoWallDbCreator
  implements DbCacheData.DbCreator
{
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    return new DbCacheData.Structure[] { new DbCacheData.Structure("uin", "INTEGER"), new DbCacheData.Structure("photo_id", "TEXT"), new DbCacheData.Structure("ctime", "INTEGER"), new DbCacheData.Structure("urls", "BLOB") };
  }
  
  @Override
  public int getVersion()
  {
    return 1;
  }
  
  @Override
  public PhotoWallCacheData createFromCursor(Cursor paramCursor)
  {
    PhotoWallCacheData localPhotoWallCacheData = new PhotoWallCacheData();
    // Columns are looked up by name, so the row must come from a query that includes all four
    // columns listed in getStructures.
    localPhotoWallCacheData.uin = paramCursor.getLong(paramCursor.getColumnIndex("uin"));
    localPhotoWallCacheData.photoId = paramCursor.getString(paramCursor.getColumnIndex("photo_id"));
    localPhotoWallCacheData.ctime = paramCursor.getLong(paramCursor.getColumnIndex("ctime"));
    byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex("urls"));
    Parcel localParcel = Parcel.obtain();
    try
    {
      localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
      // Rewinding after unmarshall is needed so that readHashMap starts at the first byte.
      localParcel.setDataPosition(0);
      localPhotoWallCacheData.urls = localParcel.readHashMap(getClass().getClassLoader());
      return localPhotoWallCacheData;
    }
    catch (Exception localException) {}
    finally
    {
      // The finally block recycles the Parcel on both the success path and the failure path.
      localParcel.recycle();
    }
    return localPhotoWallCacheData;
  }
  
  @Override
  public String getSortOrder()
  {
    return null;
  }
}
