/*
 * Tells the database cache how to store and rebuild FacadePreloadData. The table is version 1, has
 * an image_url text column and a timestamp integer column, and has no extra index. Rows are mapped
 * back by column name.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.Facade.model.FacadePreloadData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class FacadePreloadDataCreator
  implements DbCacheData.DbCreator<FacadePreloadData>
{
  public FacadePreloadDataCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public FacadePreloadData createFromCursor(Cursor paramCursor)
  {
    FacadePreloadData localFacadePreloadData = new FacadePreloadData();
    // Columns are looked up by name, so the order in getStructures does not matter here. The
    // timestamp is read as a 32-bit int.
    localFacadePreloadData.timeStamp = paramCursor.getInt(paramCursor.getColumnIndex("timestamp"));
    localFacadePreloadData.imageUrl = paramCursor.getString(paramCursor.getColumnIndex("image_url"));
    return localFacadePreloadData;
  }

  @Override
  public String getIndexSql()
  {
    // Null means no index statement is added.
    return null;
  }

  @Override
  public DbCacheData.Structure[] getStructures()
  {
    DbCacheData.Structure localStructure = new DbCacheData.Structure("timestamp", "INTEGER");
    // UNIQUE on image_url allows at most one row per URL.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("image_url", "TEXT UNIQUE"), localStructure };
  }

  @Override
  public int getVersion()
  {
    return 1;
  }
}
