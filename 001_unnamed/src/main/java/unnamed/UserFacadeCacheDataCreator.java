/*
 * Tells the database cache how to store and rebuild UserFacadeCacheData. The table is version 1,
 * with a unique integer uin column and a blob column, cate, that holds a parcelled
 * FacadeCacheData, and no extra index. createFromCursor reads the uin, then unparcels the blob
 * when one is present.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.Facade.model.FacadeCacheData;
import com.syteria.Facade.model.UserFacadeCacheData;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class UserFacadeCacheDataCreator
  implements DbCacheData.DbCreator<UserFacadeCacheData>
{
  public UserFacadeCacheDataCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public UserFacadeCacheData createFromCursor(Cursor paramCursor)
  {
    UserFacadeCacheData localUserFacadeCacheData = new UserFacadeCacheData();
    localUserFacadeCacheData.mUin = paramCursor.getLong(paramCursor.getColumnIndex("uin"));
    byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex("cate"));
    // A null blob leaves mFacadeCacheData at its default, so a row without cate yields a result
    // with only mUin set.
    if (arrayOfByte != null)
    {
      Parcel localParcel = Parcel.obtain();
      localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
      // unmarshall leaves the position at the end of the data, so rewinding to 0 lets
      // readFromParcel start at the first byte.
      localParcel.setDataPosition(0);
      localUserFacadeCacheData.mFacadeCacheData = ((FacadeCacheData)ParcelableWrapper.readFromParcel(localParcel));
      // Returns the pooled Parcel once the object has been read.
      localParcel.recycle();
    }
    return localUserFacadeCacheData;
  }

  @Override
  public String getIndexSql()
  {
    return null;
  }

  @Override
  public DbCacheData.Structure[] getStructures()
  {
    // UNIQUE on uin keeps one row per uin value.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("uin", "INTEGER UNIQUE"), new DbCacheData.Structure("cate", "BLOB") };
  }

  @Override
  public int getVersion()
  {
    return 1;
  }
}
