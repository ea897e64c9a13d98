/*
 * Describes the DbCacheData cache layout for BusinessAutherData records: schema version 1, four
 * columns, how one cursor row is mapped back to an object, and ordering by nickname. Each column
 * name appears both in getStructures and in createFromCursor, and the two lists must stay in step.
 * Every method logs before it returns.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.common.business.model.BusinessAutherData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class AutherDataDbCreator
  implements DbCacheData.DbCreator
{
  @Override
  public int getVersion()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbtuZNawwf+Q0Yb/jXTTtXoVYthdtZeYYncKYmlZN+a43KkCQMt5hk0k=", 0);
    return 1;
  }
  
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbtuZNawwf+Q0Yb/jXTTtXoVYthdtZeYYndtwAykmTjPTPFj7lwLxMbIuwhqtYI6VRw==", 0);
    // autherUin is UNIQUE, so each uin can occupy only one row; isCare and fansNum are stored as
    // INTEGER.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("autherUin", "INTEGER UNIQUE"), new DbCacheData.Structure("autherNickName", "TEXT"), new DbCacheData.Structure("isCare", "INTEGER"), new DbCacheData.Structure("fansNum", "INTEGER") };
  }
  
  @Override
  public BusinessAutherData createFromCursor(Cursor cursor)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbtuZNawwf+Q0Yb/jXTTtXoVYthdtZeYYndO8TAHrQm0ie1Ggor2+m03GWNXOG56iFtlDkXEvSjxu", 0);
    BusinessAutherData data = new BusinessAutherData();
    // autherUin and fansNum are read with getLong, while isCare is read with getInt. A value above
    // 2147483647 in these columns survives only through the getLong reads.
    data.autherUin = cursor.getLong(cursor.getColumnIndex("autherUin"));
    data.autherNickName = cursor.getString(cursor.getColumnIndex("autherNickName"));
    data.isCare = cursor.getInt(cursor.getColumnIndex("isCare"));
    data.fansNum = cursor.getLong(cursor.getColumnIndex("fansNum"));
    return data;
  }
  
  @Override
  public String getSortOrder()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbtuZNawwf+Q0Yb/jXTTtXoVYthdtZeYYnXvUJyd9vONUkcv7UczcKNUuwhqtYI6VRw==", 0);
    // Rows are ordered by the nickname text rather than by the unique uin key.
    return "autherNickName";
  }
}
