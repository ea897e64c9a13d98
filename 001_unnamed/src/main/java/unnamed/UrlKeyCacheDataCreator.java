/*
 * Tells the database cache how to store and read UrlKeyCacheData rows: two INTEGER columns, one
 * row object built per cursor row, and rows returned newest first.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.util.image.FeedsImgPredownReporter;

/**
 * The table of recorded url keys: the key code and when it was recorded, newest first.
 */
public final class UrlKeyCacheDataCreator implements DbCacheData.DbCreator<FeedsImgPredownReporter.UrlKeyCacheData> {
    /** The table's layout version; version 2 added the time stamp. */
    private static final int VERSION = 2;

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public DbCacheData.Structure[] getStructures() {
        // The order of these columns need not match createFromCursor, which looks each column up
        // by name.
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(FeedsImgPredownReporter.UrlKeyCacheData.URL_KEY_CODE, "INTEGER"),
                new DbCacheData.Structure(FeedsImgPredownReporter.UrlKeyCacheData.TIME_STAMP, "INTEGER")
        };
    }

    @Override
    public FeedsImgPredownReporter.UrlKeyCacheData createFromCursor(Cursor cursor) {
        // The key is read as an int and the stamp as a long; SQLite holds both INTEGER columns as
        // up to 64-bit values.
        return new FeedsImgPredownReporter.UrlKeyCacheData(
                cursor.getInt(cursor.getColumnIndex(FeedsImgPredownReporter.UrlKeyCacheData.URL_KEY_CODE)),
                cursor.getLong(cursor.getColumnIndex(FeedsImgPredownReporter.UrlKeyCacheData.TIME_STAMP)));
    }

    @Override
    public String getSortOrder() {
        // Sorts by stamp from highest to lowest, so stamps 100, 300 and 200 come back as 300, 200,
        // 100.
        return FeedsImgPredownReporter.UrlKeyCacheData.TIME_STAMP + " DESC";
    }
}
