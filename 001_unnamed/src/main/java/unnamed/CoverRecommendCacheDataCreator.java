/*
 * Maps one cache row to CoverRecommendCacheData: getStructures declares the single blob column,
 * createFromCursor unparcels the stored list, and getVersion ties the table to the model's
 * version.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.cover.business.model.CoverRecommendCacheData;
import com.syteria.cover.business.model.CoverStoreRecommend;

/**
 * The cover recommend cache table: the whole recommend list parcelled into one ITEMS column.
 */
public class CoverRecommendCacheDataCreator implements DbCacheData.DbCreator<CoverRecommendCacheData> {
    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(CoverRecommendCacheData.ITEMS, CoverRecommendCacheData.TYPE_ITEMS) };
    }

    @Override
    public CoverRecommendCacheData createFromCursor(Cursor cursor) {
        CoverRecommendCacheData data = new CoverRecommendCacheData();
        byte[] items = cursor.getBlob(cursor.getColumnIndex(CoverRecommendCacheData.ITEMS));
        // With a null blob no parcel is read, and items keeps whatever the model starts with.
        if (items != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(items, 0, items.length);
                // unmarshall leaves the read position at the end, so it is moved back to 0 before
                // reading.
                parcel.setDataPosition(0);
                data.items = parcel.readArrayList(CoverStoreRecommend.class.getClassLoader());
            } finally {
                parcel.recycle();
            }
        }
        return data;
    }

    @Override
    public int getVersion() {
        return CoverRecommendCacheData.VERSION;
    }
}
