/*
 * Describes the table layout for cached WidgetCacheLunarData records and rebuilds such records
 * from query results. getStructures lists the named, typed columns. createFromCursor reads those
 * same names back from the cursor's current row into the matching fields, so the two lists must
 * stay in step when a column is added or renamed. getVersion and getExtra return fixed values, 2
 * and null.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.cover.business.model.WidgetCacheLunarData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Holds no state, and each call builds a new array or object, so one instance can serve any number
 * of reads.
 */
public final class LunarCacheCreator implements DbCacheData.DbCreator<WidgetCacheLunarData> {
    public LunarCacheCreator() {
        // touches MobileQQ only when class verification is switched on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public DbCacheData.Structure[] getStructures() {
        // There are seventeen columns: animal, cachetime and updatetime are INTEGER and the other
        // fourteen are TEXT. These names are the exact keys that createFromCursor looks up.
        return new DbCacheData.Structure[]{new DbCacheData.Structure("animal", "INTEGER"), new DbCacheData.Structure("lunar_m", "TEXT"), new DbCacheData.Structure("lunar_d", "TEXT"), new DbCacheData.Structure("lunar_ex", "TEXT"), new DbCacheData.Structure("solar", "TEXT"), new DbCacheData.Structure("week", "TEXT"), new DbCacheData.Structure("yi", "TEXT"), new DbCacheData.Structure("ji", "TEXT"), new DbCacheData.Structure("yi_ex", "TEXT"), new DbCacheData.Structure("ji_ex", "TEXT"), new DbCacheData.Structure("chong", "TEXT"), new DbCacheData.Structure("sha", "TEXT"), new DbCacheData.Structure("cheng", "TEXT"), new DbCacheData.Structure("zhengchong", "TEXT"), new DbCacheData.Structure("taishen", "TEXT"), new DbCacheData.Structure("cachetime", "INTEGER"), new DbCacheData.Structure("updatetime", "INTEGER")};
    }

    @Override
    public WidgetCacheLunarData createFromCursor(Cursor cursor) {
        // Only the row the cursor already points at is read, because no move call is made here, so
        // the caller must position the cursor first.
        WidgetCacheLunarData data = new WidgetCacheLunarData();
        // Every field is found by column name rather than position, so column order in the query
        // does not matter; an absent name makes getColumnIndex return -1.
        data.animal = cursor.getInt(cursor.getColumnIndex("animal"));
        data.lunar_m = cursor.getString(cursor.getColumnIndex("lunar_m"));
        data.lunar_d = cursor.getString(cursor.getColumnIndex("lunar_d"));
        data.lunar_ex = cursor.getString(cursor.getColumnIndex("lunar_ex"));
        data.solar = cursor.getString(cursor.getColumnIndex("solar"));
        data.week = cursor.getString(cursor.getColumnIndex("week"));
        data.yi = cursor.getString(cursor.getColumnIndex("yi"));
        data.ji = cursor.getString(cursor.getColumnIndex("ji"));
        data.yi_ex = cursor.getString(cursor.getColumnIndex("yi_ex"));
        data.ji_ex = cursor.getString(cursor.getColumnIndex("ji_ex"));
        data.chong = cursor.getString(cursor.getColumnIndex("chong"));
        data.sha = cursor.getString(cursor.getColumnIndex("sha"));
        data.cheng = cursor.getString(cursor.getColumnIndex("cheng"));
        data.zhengchong = cursor.getString(cursor.getColumnIndex("zhengchong"));
        data.taishen = cursor.getString(cursor.getColumnIndex("taishen"));
        data.cachetime = cursor.getInt(cursor.getColumnIndex("cachetime"));
        data.updatetime = cursor.getInt(cursor.getColumnIndex("updatetime"));
        return data;
    }

    @Override
    public int getVersion() {
        // This fixed number is handed to the cache framework alongside the column list from
        // getStructures.
        return 2;
    }

    @Override
    public String getExtra() {
        // No extra string is supplied.
        return null;
    }
}
