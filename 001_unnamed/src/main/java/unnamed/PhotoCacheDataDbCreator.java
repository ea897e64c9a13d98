/*
 * Describes how PhotoCacheData rows are kept in the database cache: the table's column names and
 * types, a schema version, a default sort order, and the conversion of one cursor row back into a
 * PhotoCacheData. createFromCursor looks columns up by the names declared in getStructures, so a
 * rename has to be made in both places. Each method logs a fixed message at level 0 before
 * returning.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import com.syteria.component.cache.database.DbCacheData;

public final class PhotoCacheDataDbCreator
  implements DbCacheData.DbCreator<PhotoCacheData>
{
  /**
   * Declares 24 columns with SQLite type names. SQLite keeps BOOLEAN values such as timevisible as
   * integers, which is why createFromCursor reads that column with getInt.
   */
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ09ArtpVKe8Jl66PbvlwfyorX9Dtqi4wLSTtiZTvufAG8Yi26PB4FxRix8R45us2JM=", 0);
    // These column names must match the getColumnIndex lookups in createFromCursor. An unknown
    // name makes getColumnIndex return -1. Every column PhotoCacheData.writeTo puts is declared
    // (the second line: without them no row could be written, nor the fake rows read by owner_uin).
    return new DbCacheData.Structure[] { new DbCacheData.Structure("lloc", "TEXT"), new DbCacheData.Structure("desc", "TEXT"), new DbCacheData.Structure("uploadtime", "INTEGER"), new DbCacheData.Structure("unikey", "TEXT"), new DbCacheData.Structure("curkey", "TEXT"), new DbCacheData.Structure("timevisible", "BOOLEAN"), new DbCacheData.Structure("albumid", "TEXT"), new DbCacheData.Structure("pic_data", "BLOB"), new DbCacheData.Structure("last_refresh_time", "INTEGER"), new DbCacheData.Structure("interval_to_birthtime", "INTEGER"), new DbCacheData.Structure("shoottime", "INTEGER"),
        new DbCacheData.Structure("client_key", "TEXT"), new DbCacheData.Structure("owner_uin", "INTEGER"), new DbCacheData.Structure("cmtnum", "INTEGER"), new DbCacheData.Structure("likenum", "INTEGER"), new DbCacheData.Structure("mylike", "INTEGER"), new DbCacheData.Structure("type", "INTEGER"), new DbCacheData.Structure("fake_type", "INTEGER"), new DbCacheData.Structure("opmask", "INTEGER"), new DbCacheData.Structure("allow_share", "INTEGER"), new DbCacheData.Structure("video_flag", "INTEGER"), new DbCacheData.Structure("video_data", "BLOB"), new DbCacheData.Structure("album_name", "TEXT"), new DbCacheData.Structure("photo_opmask", "INTEGER") };
  }
  
  /**
   * Returns the constant schema version 7 to the cache framework.
   */
  @Override
  public int getVersion()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ09ArtpVKe8Jl66PbvlwfyorX9Dtqi4wLSTtiZTvufAG5szqMLyC9jonivA/P4xVL0=", 0);
    return 7;
  }
  
  /**
   * Reads only the row the cursor is on now and never moves the cursor, so the caller must
   * position it first. Each field is found by column name, not by a fixed index.
   */
  @Override
  public PhotoCacheData createFromCursor(Cursor paramCursor)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ09ArtpVKe8Jl66PbvlwfyorX9Dtqi4wLSTtiZTvufAGwraG5mvyOAafS0Aytle6lFz3egkYIijri7CGq1gjpVH", 0);
    PhotoCacheData localPhotoCacheData = new PhotoCacheData();
    localPhotoCacheData.lloc = paramCursor.getString(paramCursor.getColumnIndex("lloc"));
    localPhotoCacheData.desc = paramCursor.getString(paramCursor.getColumnIndex("desc"));
    localPhotoCacheData.uploadtime = paramCursor.getInt(paramCursor.getColumnIndex("uploadtime"));
    localPhotoCacheData.shoottime = paramCursor.getInt(paramCursor.getColumnIndex("shoottime"));
    localPhotoCacheData.unikey = paramCursor.getString(paramCursor.getColumnIndex("unikey"));
    localPhotoCacheData.curkey = paramCursor.getString(paramCursor.getColumnIndex("curkey"));
    // The body runs a single time because it returns before the update clause is reached. bool
    // therefore holds the stored timevisible value: true for any nonzero int, such as 1 or 2, and
    // false only for 0.
    for (boolean bool = paramCursor.getInt(paramCursor.getColumnIndex("timevisible")) != 0;; bool = false)
    {
      localPhotoCacheData.timevisible = bool;
      localPhotoCacheData.albumid = paramCursor.getString(paramCursor.getColumnIndex("albumid"));
      byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex("pic_data"));
      // A null blob skips the unpacking, leaving picItem as the PhotoCacheData constructor set it.
      if (arrayOfByte != null)
      {
        // the picture item is stored as a marshalled Parcel
        Parcel localParcel = Parcel.obtain();
        // unmarshall copies the bytes in but leaves the read position at the end of the data.
        localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
        // Rewinding to the start is required; otherwise readFromParcel would begin after the last
        // byte and find nothing to read.
        localParcel.setDataPosition(0);
        localPhotoCacheData.picItem = com.syteria.common.parcelable.ParcelableWrapper.<PictureItem>readFromParcel(localParcel);
        localParcel.recycle();
      }
      // These two columns are read as longs, while uploadtime and shoottime, also INTEGER columns,
      // are read with getInt.
      localPhotoCacheData.lastRefreshTime = paramCursor.getLong(paramCursor.getColumnIndex("last_refresh_time"));
      localPhotoCacheData.intervalToBirthTime = paramCursor.getLong(paramCursor.getColumnIndex("interval_to_birthtime"));
      return localPhotoCacheData;
    }
  }
  
  /**
   * Rows come back with the newest upload first; an uploadtime of 200 sorts before one of 100.
   */
  @Override
  public String getSortOrder()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ09ArtpVKe8Jl66PbvlwfyorX9Dtqi4wLSTtiZTvufAG9IhT5o5ddZNPoWrSWuEdxM=", 0);
    return "uploadtime DESC";
  }
}
