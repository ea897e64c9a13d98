/*
 * Maps one database row to a CoverRecommendCacheData for a DbCacheData-based cache. getStructures
 * declares a single ITEMS blob column, and createFromCursor reads that column back, decoding it as
 * a marshalled Parcel that holds a list. Each callback logs through CrowdLogCat before returning.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.cover.business.model.CoverRecommendCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class CoverRecommendCacheDbCreator
    implements DbCacheData.DbCreator
{

    @Override
    public DbCacheData.Structure[] getStructures()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdF+qwaNcWioGSuldUMsXXe27ALsXaN1au1mDtsDEwPzKpT35zGgVIh7HuWApRZZZCCw==", 0);
        // The column name ITEMS must match the name looked up in createFromCursor.
        return new DbCacheData.Structure[] { new DbCacheData.Structure("ITEMS", "BLOB") };
    }

    @Override
    public CoverRecommendCacheData createFromCursor(Cursor cursor) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdF+qwaNcWioGSuldUMsXXe27ALsXaN1au1mDtsDEwPzKpIbkgitJulGa5Azp9FZwgRViXuzRVSnI7nivA/P4xVL0=", 0);
        CoverRecommendCacheData data = new CoverRecommendCacheData();
        byte[] blob = cursor.getBlob(cursor.getColumnIndex("ITEMS"));
        // The blob is a marshalled Parcel; a failed decode leaves the list unset.
        try
        {
            Parcel parcel = Parcel.obtain();
            // A null blob throws here on blob.length and lands in the catch, so the row still
            // yields data with items unset.
            parcel.unmarshall(blob, 0, blob.length);
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // reading.
            parcel.setDataPosition(0);
            data.items = parcel.readArrayList(getClass().getClassLoader());
            parcel.recycle();
        } catch (Exception e) {
            return data;
        }
        return data;
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdF+qwaNcWioGSuldUMsXXe27ALsXaN1au1mDtsDEwPzKp5xiL2q8EnVPMUbHKrspFDQ==", 0);
        return 2;
    }

    @Override
    public String getIndexSql() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdF+qwaNcWioGSuldUMsXXe27ALsXaN1au1mDtsDEwPzKpHA9f06UiUCEsvSWmMaqMQA==", 0);
        // No index statement is supplied for this table.
        return null;
    }
}
