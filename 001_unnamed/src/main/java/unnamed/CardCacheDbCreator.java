/*
 * Describes the database cache table for card data and converts between its rows and CardCacheData
 * objects. getStructure defines five columns with uin as a unique key, and createFromCursor reads
 * the same column names back. delete turns a simple condition into a delete with a bound argument.
 * The index, query and sort-order hooks return null, and the schema version is fixed at 1.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.personalize.model.CardCacheData;

import mqq.app.MobileQQ;

public final class CardCacheDbCreator
  implements DbCacheData.DbCreator<CardCacheData>
{
  public CardCacheDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public String getCreateIndexSql(String tableName)
  {
    return null;
  }
  
  @Override
  public String getQuerySql(String tableName, String selection, String orderBy, String limit)
  {
    return null;
  }
  
  @Override
  public int delete(SQLiteDatabase db, String tableName, String whereClause)
  {
    int i = 0;
    // whereClause must be non-null because trim is called on it. A blank clause deletes nothing
    // and returns 0.
    if (!TextUtils.isEmpty(whereClause.trim())) {
      if (!whereClause.contains(" and ") && !whereClause.contains(" AND ") && !whereClause.contains(" or ") && !whereClause.contains(" OR "))
      {
        // a single "column=value" condition: bind the value as an argument
        String[] parts = whereClause.split("=");
        // Example: "uin='12345'" splits into "uin" and "'12345'". The quotes are removed, giving
        // column uin and value 12345, which is deleted as "uin=? " with 12345 bound.
        if (parts != null && parts.length > 1)
        {
          String column = parts[0].trim();
          String value = parts[1].trim().replace("'", "");
          if (!TextUtils.isEmpty(column) && !TextUtils.isEmpty(value)) {
            i = db.delete(tableName, column + "=? ", new String[] { value });
          }
        }
      }
      else
      {
        // A clause that joins several conditions with and/or, in all lower or all upper case, is
        // passed to SQLite as written with no bound arguments.
        i = db.delete(tableName, whereClause, null);
      }
    }
    return i;
  }
  
  @Override
  public DbCacheData.Structure[] getStructure()
  {
    return new DbCacheData.Structure[] { new DbCacheData.Structure("uin", "LONG UNIQUE"), new DbCacheData.Structure("lTimeStamp", "LONG"), new DbCacheData.Structure("iCardId", "INTEGER"), new DbCacheData.Structure("iCardType", "INTEGER"), new DbCacheData.Structure("sMusicUrl", "STRING") };
  }
  
  @Override
  public String getSortOrder()
  {
    return null;
  }
  
  @Override
  public CardCacheData createFromCursor(Cursor cursor)
  {
    CardCacheData data = new CardCacheData();
    data.uin = cursor.getLong(cursor.getColumnIndex("uin"));
    data.lTimeStamp = cursor.getLong(cursor.getColumnIndex("lTimeStamp"));
    data.iCardId = cursor.getInt(cursor.getColumnIndex("iCardId"));
    data.iCardType = cursor.getInt(cursor.getColumnIndex("iCardType"));
    data.sMusicUrl = cursor.getString(cursor.getColumnIndex("sMusicUrl"));
    return data;
  }
  
  @Override
  public int getVersion()
  {
    return 1;
  }
}
