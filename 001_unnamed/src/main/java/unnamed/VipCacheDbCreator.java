/*
 * Describes the database columns for cached VIP data and turns a Cursor row back into a
 * WidgetCacheQzoneVipData. getStructures declares nine columns, and createFromCursor looks up
 * those same names, so renaming a column in one method without the other breaks reads. getVersion
 * and getTableSuffix return fixed values. Every method logs through CrowdLogCat first.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.cover.business.model.WidgetCacheQzoneVipData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import com.syteria.component.cache.database.DbCacheData;

public final class VipCacheDbCreator implements DbCacheData.DbCreator {
   @Override
   public DbCacheData.Structure[] getStructures() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNyw06X1Zo6gOyqPEDTfegjXnALsXaN1au1mDtsDEwPzKpT35zGgVIh7HuWApRZZZCCw==", 0);
      // All nine columns are INTEGER, including the two boolean flags, which are stored as
      // numbers, and uin, which is read back as a long.
      return new DbCacheData.Structure[]{new DbCacheData.Structure("is_vip", "INTEGER"), new DbCacheData.Structure("is_supervip", "INTEGER"), new DbCacheData.Structure("vip_level", "INTEGER"), new DbCacheData.Structure("vip_score", "INTEGER"), new DbCacheData.Structure("vip_speed", "INTEGER"), new DbCacheData.Structure("vip_ratio", "INTEGER"), new DbCacheData.Structure("uin", "INTEGER"), new DbCacheData.Structure("cachetime", "INTEGER"), new DbCacheData.Structure("updatetime", "INTEGER")};
   }

   @Override
   public WidgetCacheQzoneVipData createFromCursor(Cursor cursor) {
      // Each field is found by column name rather than by position, so the row's column order does
      // not matter. getColumnIndex returns -1 for a name the cursor lacks.
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNyw06X1Zo6gOyqPEDTfegjXnALsXaN1au1mDtsDEwPzKpIbkgitJulGa5Azp9FZwgRViXuzRVSnI7nivA/P4xVL0=", 0);
      WidgetCacheQzoneVipData data = new WidgetCacheQzoneVipData();
      // Only a stored 1 becomes true. A stored 0, 2 or any other number gives false.
      data.isVip = cursor.getInt(cursor.getColumnIndex("is_vip")) == 1;
      data.isSuperVip = cursor.getInt(cursor.getColumnIndex("is_supervip")) == 1;
      data.vipLevel = cursor.getInt(cursor.getColumnIndex("vip_level"));
      data.vipScore = cursor.getInt(cursor.getColumnIndex("vip_score"));
      data.vipSpeed = cursor.getInt(cursor.getColumnIndex("vip_speed"));
      data.vipRatio = cursor.getInt(cursor.getColumnIndex("vip_ratio"));
      // uin is the only column read with getLong, so a value such as 3000000000, which is above
      // Integer.MAX_VALUE, keeps its full value. The other eight columns are read as int.
      data.uin = cursor.getLong(cursor.getColumnIndex("uin"));
      data.cachetime = cursor.getInt(cursor.getColumnIndex("cachetime"));
      data.updatetime = cursor.getInt(cursor.getColumnIndex("updatetime"));
      return data;
   }

   @Override
   public int getVersion() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNyw06X1Zo6gOyqPEDTfegjXnALsXaN1au1mDtsDEwPzKp5xiL2q8EnVPMUbHKrspFDQ==", 0);
      // The schema version is the constant 0.
      return 0;
   }

   @Override
   public String getTableSuffix() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNyw06X1Zo6gOyqPEDTfegjXnALsXaN1au1mDtsDEwPzKpHA9f06UiUCEsvSWmMaqMQA==", 0);
      return null;
   }
}
