/*
 * Describes the cache table for gift items. getStructures lists each column name with its SQL
 * type, fromCursor reads one row back into a GiftItemCacheData by those same column names, and
 * getVersion reports the table's version. The column names used in getStructures and fromCursor
 * must match, because fromCursor looks up every column by name.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.gift.business.model.GiftItemCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import com.syteria.component.cache.database.DbCacheData;

public final class GiftItemCacheCreator implements DbCacheData.DbCreator
{
  @Override
  public GiftItemCacheData fromCursor(Cursor cursor)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxtABvk+7BbKMIFNOHyaYIluxG3gLB+jeRBPBDuIubWGfblUYKNFpzuS89JgJ9tPfiy5xtkJH/0kz", 0);
    GiftItemCacheData data = new GiftItemCacheData();
    // Each field is found by its column name, so renaming a column in getStructures must be
    // matched by the same change here.
    data.id = cursor.getString(cursor.getColumnIndex("id"));
    data.name = cursor.getString(cursor.getColumnIndex("name"));
    data.remark = cursor.getString(cursor.getColumnIndex("remark"));
    // The column named type is stored in the specialType field, not in a field named type.
    data.specialType = cursor.getInt(cursor.getColumnIndex("type"));
    data.picUrl = cursor.getString(cursor.getColumnIndex("pic_url"));
    data.typeId = cursor.getString(cursor.getColumnIndex("type_id"));
    data.category = cursor.getInt(cursor.getColumnIndex("category"));
    data.pagenum = cursor.getInt(cursor.getColumnIndex("pagenum"));
    data.gift_type = cursor.getInt(cursor.getColumnIndex("gift_type"));
    return data;
  }

  @Override
  public String getIndexSql()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxtABvk+7BbKMIFNOHyaYIluxG3gLB+jeRFlYz7xQVXf8e7w+jYrlpsE=", 0);
    // No index SQL is supplied for this table.
    return null;
  }

  @Override
  public DbCacheData.Structure[] getStructures()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxtABvk+7BbKMIFNOHyaYIluxG3gLB+jeRAeVp5U+9Oevuk3RrLvdKII=", 0);
    // type_id is declared with the type LONG, but fromCursor reads it with getString into the
    // typeId field.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("id", "TEXT"), new DbCacheData.Structure("name", "TEXT"), new DbCacheData.Structure("remark", "TEXT"), new DbCacheData.Structure("type", "INTEGER"), new DbCacheData.Structure("pic_url", "TEXT"), new DbCacheData.Structure("type_id", "LONG"), new DbCacheData.Structure("category", "INTEGER"), new DbCacheData.Structure("pagenum", "INTEGER"), new DbCacheData.Structure("gift_type", "INTEGER") };
  }

  @Override
  public int getVersion()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxtABvk+7BbKMIFNOHyaYIluxG3gLB+jeRIr3+IavxBDZx/9ETe3c8ug=", 0);
    // Version of this table's layout as reported to the cache; the gift type table reports its
    // own, separate number.
    return 6;
  }
}
