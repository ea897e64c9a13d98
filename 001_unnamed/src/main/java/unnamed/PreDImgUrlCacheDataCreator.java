/*
 * Tells the database cache layer how to create this table and how to turn each row back into a
 * PreDImgUrlCacheData.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.util.image.PreDImgUrlCacheData;

import cooperation.qzone.model.DbCacheData;

/**
 * Table of pre-downloaded image URLs: one row per URL key code with the time it was recorded,
 * newest first.
 */
public final class PreDImgUrlCacheDataCreator implements DbCacheData.DbCreator<PreDImgUrlCacheData> {
    @Override
    public DbCacheData.Structure[] getStructures() {
        // UNIQUE on the key code keeps at most one row per URL key. What a duplicate insert does
        // depends on the cache layer's insert mode.
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(PreDImgUrlCacheData.URL_KEY_CODE, "INTEGER UNIQUE"),
                new DbCacheData.Structure(PreDImgUrlCacheData.TIME_STAMP, "INTEGER") };
    }

    @Override
    public PreDImgUrlCacheData createFromCursor(Cursor cursor) {
        PreDImgUrlCacheData data = new PreDImgUrlCacheData();
        // Columns are looked up by name, so their order in the table does not matter.
        data.urlKeyCode = cursor.getInt(cursor.getColumnIndex(PreDImgUrlCacheData.URL_KEY_CODE));
        data.timeStamp = cursor.getLong(cursor.getColumnIndex(PreDImgUrlCacheData.TIME_STAMP));
        return data;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getSortOrder() {
        // Rows stamped 200 and 100 come back as 200, then 100.
        return PreDImgUrlCacheData.TIME_STAMP + " DESC";
    }
}
