/*
 * Describes the cache table for BusinessUserData and turns each cursor row back into an object.
 * getStructures declares thirteen columns with their SQL types, and buildFromCursor reads every
 * one of them back by name. A column renamed in one method must therefore be renamed in the other.
 * getOrderBy sorts rows by vtime, largest first, and getVersion reports the number for this
 * layout.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.album.business.model.BusinessUserData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class BusinessUserDataDbCreator
  implements DbCacheData.DbCreator<BusinessUserData>
{
  public BusinessUserDataDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    // vtime is the only column with a constraint: declared INTEGER UNIQUE, so no two rows may
    // share a vtime value.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("albumid", "TEXT"), new DbCacheData.Structure("uin", "INTEGER"), new DbCacheData.Structure("nickname", "TEXT"), new DbCacheData.Structure("_from_", "INTEGER"), new DbCacheData.Structure("vtime", "INTEGER UNIQUE"), new DbCacheData.Structure("visit_info", "TEXT"), new DbCacheData.Structure("todaynum", "INTEGER"), new DbCacheData.Structure("totalnum", "INTEGER"), new DbCacheData.Structure("is_new_visitor", "INTEGER"), new DbCacheData.Structure("visit_mod", "INTEGER"), new DbCacheData.Structure("VIP_FLAG", "INTEGER"), new DbCacheData.Structure("VIP_LEVEL", "INTEGER"), new DbCacheData.Structure("IS_ANNUAL_VIP", "INTEGER") };
  }
  
  @Override
  public String getOrderBy()
  {
    // Sorts on the raw vtime value, descending, so a row with vtime 200 comes back before one with
    // vtime 100.
    return "vtime DESC";
  }
  
  @Override
  public BusinessUserData buildFromCursor(Cursor paramCursor)
  {
    BusinessUserData localBusinessUserData = new BusinessUserData();
    // Each read finds its column by name, so the read order here does not need to match the
    // declaration order in getStructures.
    localBusinessUserData.albumId = paramCursor.getString(paramCursor.getColumnIndex("albumid"));
    localBusinessUserData.uin = paramCursor.getLong(paramCursor.getColumnIndex("uin"));
    localBusinessUserData.nickname = paramCursor.getString(paramCursor.getColumnIndex("nickname"));
    // The column is named _from_ while the field it fills is from.
    localBusinessUserData.from = paramCursor.getInt(paramCursor.getColumnIndex("_from_"));
    localBusinessUserData.vtime = paramCursor.getLong(paramCursor.getColumnIndex("vtime"));
    localBusinessUserData.visit_info = paramCursor.getString(paramCursor.getColumnIndex("visit_info"));
    localBusinessUserData.todaynum = paramCursor.getInt(paramCursor.getColumnIndex("todaynum"));
    localBusinessUserData.totalnum = paramCursor.getInt(paramCursor.getColumnIndex("totalnum"));
    // The flag is stored as an integer, and any nonzero value, such as 1 or 2, reads back as true.
    localBusinessUserData.is_new_visitor = (paramCursor.getInt(paramCursor.getColumnIndex("is_new_visitor")) != 0);
    localBusinessUserData.visit_mod = paramCursor.getInt(paramCursor.getColumnIndex("visit_mod"));
    localBusinessUserData.vip_flag = paramCursor.getInt(paramCursor.getColumnIndex("VIP_FLAG"));
    localBusinessUserData.vip_level = paramCursor.getInt(paramCursor.getColumnIndex("VIP_LEVEL"));
    localBusinessUserData.is_annual_vip = paramCursor.getInt(paramCursor.getColumnIndex("IS_ANNUAL_VIP"));
    return localBusinessUserData;
  }
  
  @Override
  public int getVersion()
  {
    // Version number that goes with the thirteen-column layout above.
    return 6;
  }
}
