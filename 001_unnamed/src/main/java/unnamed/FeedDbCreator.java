/*
 * Describes how feed items are stored in and read back from a database cache table: its columns,
 * default order, schema version and index, plus builders for queries and deletes. Each row holds
 * the columns used for lookup and ordering, plus the whole feed serialized as a parcel blob in
 * feed_data, which createFromCursor reads back into a BusinessFeedData. getQuerySql falls back to
 * getSortOrder, so unless a caller orders otherwise, higher priority comes first and then newer
 * publish dates.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheData.RawDbCreator;
import com.syteria.component.cache.database.DbCacheData.Structure;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class FeedDbCreator
  implements DbCacheData.RawDbCreator
{
  public FeedDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public DbCacheData.Structure[] getStructure()
  {
    DbCacheData.Structure[] structures = new DbCacheData.Structure[10];
    // feed_key and client_key each carry a UNIQUE constraint, so no two rows can share a non-null
    // value of either one.
    structures[0] = new DbCacheData.Structure("feed_key", "TEXT UNIQUE");
    structures[1] = new DbCacheData.Structure("client_key", "TEXT UNIQUE");
    structures[2] = new DbCacheData.Structure("ugc_key", "TEXT");
    structures[3] = new DbCacheData.Structure("feed_priority", "INTEGER");
    structures[4] = new DbCacheData.Structure("feed_publish_date", "INTEGER");
    structures[5] = new DbCacheData.Structure("feed_fake_type", "INTEGER");
    structures[6] = new DbCacheData.Structure("owner_uin", "INTEGER");
    structures[7] = new DbCacheData.Structure("not_time_sort", "INTEGER");
    structures[8] = new DbCacheData.Structure("attach_info", "TEXT");
    structures[9] = new DbCacheData.Structure("feed_data", "BLOB");
    return structures;
  }

  @Override
  public String getSortOrder()
  {
    return "feed_priority DESC, feed_publish_date DESC";
  }

  @Override
  public int getVersion()
  {
    return 89;
  }

  @Override
  public String getCreateIndexSql(String table)
  {
    String sql;
    // A null or empty table name yields null instead of SQL; getQuerySql does the same.
    if (TextUtils.isEmpty(table))
      sql = null;
    else
      sql = "CREATE INDEX IF NOT EXISTS desc_index " + (" ON " + table) + " (feed_publish_date,feed_priority)";
    return sql;
  }

  @Override
  public String getQuerySql(String table, String selection, String orderBy, String limit)
  {
    String sql;
    if (TextUtils.isEmpty(table))
    {
      sql = null;
    }
    else
    {
      if (TextUtils.isEmpty(orderBy))
        orderBy = getSortOrder();
      StringBuilder builder = new StringBuilder();
      builder.append("SELECT * FROM " + table);
      // Selection, order and limit all apply to the inner SELECT of _id values, and the outer
      // SELECT * picks rows by id. Example: table feeds, selection owner_uin=1 and limit 10 give
      // SELECT * FROM feeds WHERE _id in (SELECT _id FROM feeds WHERE owner_uin=1 ORDER BY
      // feed_priority DESC, feed_publish_date DESC limit 10).
      builder.append(" WHERE _id in (SELECT _id FROM " + table);
      if (!TextUtils.isEmpty(selection))
      {
        builder.append(" WHERE ");
        builder.append(selection);
      }
      if (!TextUtils.isEmpty(orderBy))
        builder.append(" ORDER BY " + orderBy);
      if (!TextUtils.isEmpty(limit))
        builder.append(" limit " + limit);
      sql = builder.append(")").toString();
    }
    return sql;
  }

  @Override
  public int delete(SQLiteDatabase db, String table, String whereClause)
  {
    int count = 0;
    // A blank clause deletes nothing and returns 0.
    if (!TextUtils.isEmpty(whereClause.trim()))
    {
      if ((!whereClause.contains(" and ")) && (!whereClause.contains(" AND ")) && (!whereClause.contains(" or ")) && (!whereClause.contains(" OR ")))
      {
        // a single "column=value" condition: bind the value as an argument
        String[] parts = whereClause.split("=");
        if ((parts != null) && (parts.length > 1))
        {
          // For "feed_key = 'abc'" the column is feed_key and the value is abc, with every single
          // quote removed; only the text between the first and second '=' is used.
          String column = parts[0].trim();
          String value = parts[1].trim().replace("'", "");
          if ((!TextUtils.isEmpty(column)) && (!TextUtils.isEmpty(value)))
            count = db.delete(table, column + "=? ", new String[] { value });
        }
      }
      else
      {
        // A compound clause with and/or is passed to SQLite as written, with no bound arguments.
        count = db.delete(table, whereClause, null);
      }
    }
    return count;
  }

  @Override
  public BusinessFeedData createFromCursor(Cursor cursor)
  {
    byte[] blob = cursor.getBlob(cursor.getColumnIndex("feed_data"));
    Parcel parcel = null;
    try
    {
      // The blob is copied into a pooled Parcel, and the position is reset to 0 so the wrapper
      // reads from the start.
      parcel = Parcel.obtain();
      parcel.unmarshall(blob, 0, blob.length);
      parcel.setDataPosition(0);
      return (BusinessFeedData)ParcelableWrapper.readFromParcel(parcel);
    }
    catch (OutOfMemoryError e)
    {
      // Any failure, out-of-memory included, returns null, so callers must handle a null feed; the
      // finally block recycles the parcel on every path.
      QZLog.warn("BusinessFeedData", "BusinessFeedData memory Error");
      return null;
    }
    catch (Exception e)
    {
      return null;
    }
    finally
    {
      if (parcel != null)
        parcel.recycle();
    }
  }
}
