/*
 * Turns cover category rows into CoverCaregoryCacheData objects: getStructures declares the
 * table's columns, createFromCursor rebuilds one row by column name, and getVersion ties the table
 * to the data class's version. Plain columns map straight onto fields, while the category's covers
 * are read from a single parcelled blob.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.cover.business.model.CoverCaregoryCacheData;

/**
 * The cover category cache table: one column per field CoverCaregoryCacheData.writeTo stores, the
 * category's covers parcelled into ITEMS.
 */
public class CaregoryCacheDataCreator implements DbCacheData.DbCreator<CoverCaregoryCacheData> {
    @Override
    public DbCacheData.Structure[] getStructures() {
        // Each column pairs a name constant with its type constant, so a newly stored field needs
        // an entry here and a matching read in createFromCursor.
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(CoverCaregoryCacheData.NAME, CoverCaregoryCacheData.TYPE_NAME),
                new DbCacheData.Structure(CoverCaregoryCacheData.SHOW_COUNT, CoverCaregoryCacheData.TYPE_SHOW_COUNT),
                new DbCacheData.Structure(CoverCaregoryCacheData.ATTACHINFO, CoverCaregoryCacheData.TYPE_ATTACHINFO),
                new DbCacheData.Structure(CoverCaregoryCacheData.IHASMORE, CoverCaregoryCacheData.TYPE_IHASMORE),
                new DbCacheData.Structure(CoverCaregoryCacheData.TOTALCOUNT, CoverCaregoryCacheData.TYPE_TOTALCOUNT),
                new DbCacheData.Structure(CoverCaregoryCacheData.CATEGORID, CoverCaregoryCacheData.TYPE_CATEGORID),
                new DbCacheData.Structure(CoverCaregoryCacheData.DESCRIPTION, CoverCaregoryCacheData.TYPE_DESCRIPTION),
                new DbCacheData.Structure(CoverCaregoryCacheData.CATEGORTYPE, CoverCaregoryCacheData.TYPE_CATEGORTYPE),
                new DbCacheData.Structure(CoverCaregoryCacheData.ZHUANTITHUMBURL, CoverCaregoryCacheData.TYPE_ZHUANTITHUMBURL),
                new DbCacheData.Structure(CoverCaregoryCacheData.ZHUANTIBANNERURL, CoverCaregoryCacheData.TYPE_ZHUANTIBANNERURL),
                new DbCacheData.Structure(CoverCaregoryCacheData.MAMYBITS, CoverCaregoryCacheData.TYPE_MAMYBITS),
                new DbCacheData.Structure(CoverCaregoryCacheData.ITEMS, CoverCaregoryCacheData.TYPE_ITEMS) };
    }

    @Override
    public CoverCaregoryCacheData createFromCursor(Cursor cursor) {
        // Columns are looked up by name rather than by position, so the order of entries in
        // getStructures does not affect reading.
        CoverCaregoryCacheData data = new CoverCaregoryCacheData();
        data.name = cursor.getString(cursor.getColumnIndex(CoverCaregoryCacheData.NAME));
        data.showCount = cursor.getInt(cursor.getColumnIndex(CoverCaregoryCacheData.SHOW_COUNT));
        data.attachInfo = cursor.getString(cursor.getColumnIndex(CoverCaregoryCacheData.ATTACHINFO));
        // The flag is stored as an int, and only 1 reads as true; 0 or any other value gives
        // false.
        data.hasMore = cursor.getInt(cursor.getColumnIndex(CoverCaregoryCacheData.IHASMORE)) == 1;
        data.totalCount = cursor.getInt(cursor.getColumnIndex(CoverCaregoryCacheData.TOTALCOUNT));
        data.categoryid = cursor.getString(cursor.getColumnIndex(CoverCaregoryCacheData.CATEGORID));
        data.description = cursor.getString(cursor.getColumnIndex(CoverCaregoryCacheData.DESCRIPTION));
        data.categoryType = cursor.getInt(cursor.getColumnIndex(CoverCaregoryCacheData.CATEGORTYPE));
        data.zhuantiThumbUrl = cursor.getString(cursor.getColumnIndex(CoverCaregoryCacheData.ZHUANTITHUMBURL));
        data.zhuantiBannerUrl = cursor.getString(cursor.getColumnIndex(CoverCaregoryCacheData.ZHUANTIBANNERURL));
        data.manyBits = cursor.getInt(cursor.getColumnIndex(CoverCaregoryCacheData.MAMYBITS));
        byte[] items = cursor.getBlob(cursor.getColumnIndex(CoverCaregoryCacheData.ITEMS));
        // A null blob leaves items as the new object set it.
        if (items != null) {
            Parcel parcel = Parcel.obtain();
            try {
                // Unmarshalling leaves the read position at the end of the bytes, so it is reset
                // to 0 before readArrayList starts from the first element.
                parcel.unmarshall(items, 0, items.length);
                parcel.setDataPosition(0);
                // The covers' class loader is passed so that the parcelled CoverItemCache entries
                // can be recreated.
                data.items = parcel.readArrayList(CoverCaregoryCacheData.CoverItemCache.class.getClassLoader());
            } finally {
                // Recycling in finally returns the parcel even when reading the list throws.
                parcel.recycle();
            }
        }
        return data;
    }

    @Override
    public int getVersion() {
        // The table's version is the data class's VERSION, so a layout change made there carries
        // over here.
        return CoverCaregoryCacheData.VERSION;
    }
}
