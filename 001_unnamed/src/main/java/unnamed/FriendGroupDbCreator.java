/*
 * Describes and decodes the friend-group table for the database cache: a unique integer groupId
 * column plus a BLOB holding a parceled FriendGroup. getExtraSql adds nothing, the version is 0,
 * and parseCursor turns a row back into an object.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.model.FriendGroup;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class FriendGroupDbCreator
  implements DbCacheData.DbCreator<FriendGroup>
{
  public FriendGroupDbCreator()
  {
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public DbCacheData.Structure[] getStructures()
  {
    return new DbCacheData.Structure[] { new DbCacheData.Structure("groupId", "INTEGER UNIQUE"), new DbCacheData.Structure("data", "BLOB") };
  }

  @Override
  public String getExtraSql() {
    return null;
  }

  @Override
  public FriendGroup parseCursor(Cursor paramCursor) {
    FriendGroup localFriendGroup = null;
    byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex("data"));

    if (arrayOfByte == null) {
      localFriendGroup = null;
    } else {
      localFriendGroup = new FriendGroup();
      Parcel localParcel = Parcel.obtain();
      try {
        localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
        // unmarshall leaves the read position at the end of the data, so it is rewound before
        // readFromParcel.
        localParcel.setDataPosition(0);
        localFriendGroup.readFromParcel(localParcel);
      } catch (Exception localException) {
        QZLog.logException(localException);
        localFriendGroup = null;
      } finally {
        localParcel.recycle();
      }
    }
    return localFriendGroup;
  }

  @Override
  public int getVersion() {
    return 0;
  }
}
