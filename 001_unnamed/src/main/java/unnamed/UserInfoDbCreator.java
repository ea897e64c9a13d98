/*
 * Describes how user info records sit in the database cache: a unique text uin column and a blob
 * column. Each blob is read back by unmarshalling it into a Parcel and filling a new
 * BusinessUserInfoData.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class UserInfoDbCreator implements DbCacheData.DbCreator<BusinessUserInfoData> {
  public UserInfoDbCreator() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public String getTableName() {
    return null;
  }

  @Override
  public DbCacheData.Structure[] getStructures() {
    // The unique uin column allows at most one stored row per uin.
    return (new DbCacheData.Structure[] { new DbCacheData.Structure("uin", "TEXT UNIQUE"),
        new DbCacheData.Structure("data", "BLOB") });
  }

  @Override
  public BusinessUserInfoData fromCursor(Cursor cursor) {
    BusinessUserInfoData blogData = null;
    byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
    // A row with a null blob yields null rather than an empty object.
    if (data != null) {
      blogData = new BusinessUserInfoData(null);
      Parcel parcel = Parcel.obtain();
      try {
        parcel.unmarshall(data, 0, data.length);
        // unmarshall leaves the position at the end of the data, so it must be reset before
        // reading.
        parcel.setDataPosition(0);
        BusinessUserInfoData.readFromParcel(blogData, parcel);
      } catch (Exception e) {
        // On a parse error the partly filled object is still returned.
        QZLog.logError(e);
      } finally {
        parcel.recycle();
      }
    }
    return blogData;
  }

  @Override
  public int getVersion() {
    return 10;
  }
}
