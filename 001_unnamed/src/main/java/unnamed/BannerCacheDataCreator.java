/*
 * Describes how personalize banner rows are kept in the database cache. getStructures declares
 * five columns with their types, and createFromCursor reads one cursor row back into a
 * BannerCacheData. getVersion reports the schema version. The column names read in
 * createFromCursor must be the same as those declared in getStructures.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.personalize.model.BannerCacheData;

/**
 * The personalize banner cache table: the account's uin and the banner's picture, schema, H5 jump
 * info and trace.
 */
public class BannerCacheDataCreator implements DbCacheData.DbCreator<BannerCacheData> {
    private static final int VERSION = 1;

    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(BannerCacheData.UIN, BannerCacheData.TYPE_UIN),
                new DbCacheData.Structure(BannerCacheData.STRPICURL, BannerCacheData.TYPE_STRPICURL),
                new DbCacheData.Structure(BannerCacheData.STRSCHEMA, BannerCacheData.TYPE_STRSCHEMA),
                new DbCacheData.Structure(BannerCacheData.STRH5JUMPINFO, BannerCacheData.TYPE_STRH5JUMPINFO),
                new DbCacheData.Structure(BannerCacheData.STRQBOSSTRACE, BannerCacheData.TYPE_STRQBOSSTRACE) };
    }

    /**
     * Each column is looked up by its name, so the order in getStructures does not matter here. A
     * name the cursor lacks yields index -1.
     */
    @Override
    public BannerCacheData createFromCursor(Cursor cursor) {
        BannerCacheData data = new BannerCacheData();
        data.uin = cursor.getLong(cursor.getColumnIndex(BannerCacheData.UIN));
        data.strPicUrl = cursor.getString(cursor.getColumnIndex(BannerCacheData.STRPICURL));
        data.strSchema = cursor.getString(cursor.getColumnIndex(BannerCacheData.STRSCHEMA));
        data.strH5JumpInfo = cursor.getString(cursor.getColumnIndex(BannerCacheData.STRH5JUMPINFO));
        data.strQbossTrace = cursor.getString(cursor.getColumnIndex(BannerCacheData.STRQBOSSTRACE));
        return data;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
