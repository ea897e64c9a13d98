/*
 * Describes the cache table for gift types. getStructures declares five columns, with id marked
 * UNIQUE; createFromCursor reads one row back into a GiftItemTypeCacheData by the same column
 * names; and getVersion reports the table's version. It follows the same pattern as
 * GiftItemCacheCreator but implements the DbCreator of a different DbCacheData class.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.gift.business.model.GiftItemTypeCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class GiftItemTypeCacheCreator
  implements DbCacheData.DbCreator
{
  @Override
  public GiftItemTypeCacheData createFromCursor(Cursor cursor)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxtIHNNabur20YP33tCRTY+1neFpS5IMYJxm2VvA88bvplIGe82z5/htB9q6nYxpONMvVxnMV5Wyn", 0);
    GiftItemTypeCacheData data = new GiftItemTypeCacheData();
    // Columns are looked up by the names declared in getStructures, so both lists must change
    // together.
    data.id = cursor.getString(cursor.getColumnIndex("id"));
    data.name = cursor.getString(cursor.getColumnIndex("name"));
    data.total = cursor.getInt(cursor.getColumnIndex("total"));
    data.category = cursor.getInt(cursor.getColumnIndex("category"));
    data.pagenum = cursor.getInt(cursor.getColumnIndex("pagenum"));
    return data;
  }

  @Override
  public String getIndexSql()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxtIHNNabur20YP33tCRTY+1neFpS5IMYJ2juW8e5BnkKhv2UrN0GiTSeK8D8/jFUvQ==", 0);
    return null;
  }

  @Override
  public DbCacheData.Structure[] getStructures()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxtIHNNabur20YP33tCRTY+1neFpS5IMYJ0yRApbY+1JMYrVIKr7UwfCeK8D8/jFUvQ==", 0);
    // Marking id as UNIQUE means no two rows in this table can share a gift type id.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("id", "TEXT UNIQUE"), new DbCacheData.Structure("name", "TEXT"), new DbCacheData.Structure("total", "INTEGER"), new DbCacheData.Structure("category", "INTEGER"), new DbCacheData.Structure("pagenum", "INTEGER") };
  }

  @Override
  public int getVersion()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxtIHNNabur20YP33tCRTY+1neFpS5IMYJ5JhI1/021JNd+HY9u7NtfQ=", 0);
    return 5;
  }
}
