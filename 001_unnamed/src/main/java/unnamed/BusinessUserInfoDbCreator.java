/*
 * Describes a cache table with two columns: a unique text uin and a blob column named data. It
 * rebuilds a BusinessUserInfoData from a row by unmarshalling the blob into a pooled Parcel and
 * reading the object back from it.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheData.DbCreator;
import com.syteria.component.cache.database.DbCacheData.Structure;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class BusinessUserInfoDbCreator
  implements DbCacheData.DbCreator
{
  public BusinessUserInfoDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public int getVersion()
  {
    return 10;
  }

  @Override
  public String getSortOrder()
  {
    return null;
  }

  @Override
  public BusinessUserInfoData createFromCursor(Cursor paramCursor) {
    BusinessUserInfoData localObject1 = null;
    byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex("data"));
    // A null blob yields null without obtaining a Parcel.
    if (arrayOfByte != null) {
      localObject1 = new BusinessUserInfoData(null);
      Parcel localParcel = Parcel.obtain();
      try {
        localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
        // unmarshall leaves the read position at the end of the bytes, so it must be rewound to 0
        // or readFromParcel would find nothing to read.
        localParcel.setDataPosition(0);
        BusinessUserInfoData.readFromParcel(localObject1, localParcel);
      } catch (Exception localException) {
        QZLog.printException(localException);
        // Any failure while reading discards the partly filled object, so callers get either a
        // complete object or null.
        localObject1 = null;
      } finally {
        // The Parcel is returned to its pool on every path, including failure.
        localParcel.recycle();
      }
    }
    return localObject1;
  }

  @Override
  public DbCacheData.Structure[] getStructure() {
    DbCacheData.Structure[] arrayOfStructure = new DbCacheData.Structure[2];
    // These column names must match the "data" column that createFromCursor reads.
    arrayOfStructure[0] = new DbCacheData.Structure("uin", "TEXT UNIQUE");
    arrayOfStructure[1] = new DbCacheData.Structure("data", "BLOB");
    return arrayOfStructure;
  }
}
