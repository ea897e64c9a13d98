/*
 * Describes the firecracker cache table and rebuilds records from it. Each row has a unique
 * integer uin and a blob holding a marshalled Parcel of the firecracker data.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerData;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class FireCrackerDbCreator
  implements DbCacheData.DbCreator<FireCrackerData>
{
  public FireCrackerDbCreator()
  {
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public FireCrackerData createFromCursor(Cursor cursor)
  {
    // The column is looked up by name, so it must match the blob column declared in getStructures.
    byte[] blob = cursor.getBlob(cursor.getColumnIndex("firecracker_data"));
    Parcel parcel = Parcel.obtain();
    try
    {
      parcel.unmarshall(blob, 0, blob.length);
      // Unmarshalling leaves the parcel positioned at the end of the data, so it must be rewound
      // before reading.
      parcel.setDataPosition(0);
      return (FireCrackerData)ParcelableWrapper.readFromParcel(parcel);
    }
    catch (OutOfMemoryError e)
    {
      // Running out of memory is logged, while any other exception is swallowed. Both cases fall
      // through to return null after the parcel is recycled.
      QZLog.logError("FireCrackerData", "FireCrackerData createFromCursor Error");
    }
    catch (Exception e)
    {
      // unreadable record is treated as missing
    }
    finally
    {
      if (parcel != null)
        parcel.recycle();
    }
    // Reached only when reading failed, so an unreadable blob reaches the caller as null.
    return null;
  }

  @Override
  public String getTableName()
  {
    return null;
  }

  @Override
  public int getVersion()
  {
    return 3;
  }

  @Override
  public DbCacheData.Structure[] getStructures()
  {
    DbCacheData.Structure[] structures = new DbCacheData.Structure[2];
    structures[0] = new DbCacheData.Structure("uin", "INTEGER UNIQUE");
    structures[1] = new DbCacheData.Structure("firecracker_data", "BLOB");
    return structures;
  }
}
