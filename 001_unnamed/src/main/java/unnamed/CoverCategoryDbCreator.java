/*
 * Describes how cover category cache rows are stored through DbCacheData and rebuilds a
 * CoverCaregoryCacheData from a cursor row. The column names listed in getStructures are the ones
 * createFromCursor looks up by name, and the item list is kept as a Parcel-marshalled blob in
 * ITEMS. Adding or renaming a column therefore means changing both methods together.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class CoverCategoryDbCreator implements DbCacheData.DbCreator {

    @Override
    public DbCacheData.Structure[] getStructures() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdFxOQcKzABA/lhwRSkbQ7E1etf0O2qLjAtJO2JlO+58AbxiLbo8HgXFGLHxHjm6zYkw==", 0);
        // There are twelve columns; the flag hasMore is stored as INTEGER and the item list as
        // BLOB.
        return new DbCacheData.Structure[]{
                new DbCacheData.Structure("name", "TEXT"),
                new DbCacheData.Structure("showCount", "INTEGER"),
                new DbCacheData.Structure("attachInfo", "TEXT"),
                new DbCacheData.Structure("hasMore", "INTEGER"),
                new DbCacheData.Structure("totalCount", "INTEGER"),
                new DbCacheData.Structure("categoryId", "TEXT"),
                new DbCacheData.Structure("ITEMS", "BLOB"),
                new DbCacheData.Structure("description", "TEXT"),
                new DbCacheData.Structure("categoryType", "INTEGER"),
                new DbCacheData.Structure("zhuantiThumbUrl", "TEXT"),
                new DbCacheData.Structure("zhuantiBannerUrl", "TEXT"),
                new DbCacheData.Structure("manybits", "INTEGER")};
    }

    @Override
    public CoverCaregoryCacheData createFromCursor(Cursor cursor) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdFxOQcKzABA/lhwRSkbQ7E1etf0O2qLjAtJO2JlO+58AbCtobma/I4Bp9LQDK2V7qUXPd6CRgiKOuLsIarWCOlUc=", 0);
        CoverCaregoryCacheData data = new CoverCaregoryCacheData();
        // Each column is looked up by name with getColumnIndex, so the order in getStructures does
        // not matter here. The column "categoryId" fills the field categoryid and "manybits" fills
        // manyBits.
        data.name = cursor.getString(cursor.getColumnIndex("name"));
        data.showCount = cursor.getInt(cursor.getColumnIndex("showCount"));
        data.attachInfo = cursor.getString(cursor.getColumnIndex("attachInfo"));
        // Only a stored value of exactly 1 reads as true; 0 or any other number gives false.
        data.hasMore = cursor.getInt(cursor.getColumnIndex("hasMore")) == 1;
        data.totalCount = cursor.getInt(cursor.getColumnIndex("totalCount"));
        data.categoryid = cursor.getString(cursor.getColumnIndex("categoryId"));
        data.description = cursor.getString(cursor.getColumnIndex("description"));
        data.categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
        data.zhuantiThumbUrl = cursor.getString(cursor.getColumnIndex("zhuantiThumbUrl"));
        data.zhuantiBannerUrl = cursor.getString(cursor.getColumnIndex("zhuantiBannerUrl"));
        data.manyBits = cursor.getInt(cursor.getColumnIndex("manybits"));

        // A null blob throws at blob.length and is caught below, leaving items unset while
        // the other fields are still returned.
        byte[] blob = cursor.getBlob(cursor.getColumnIndex("ITEMS"));
        try {
            Parcel parcel = Parcel.obtain();
            // The blob is copied into a fresh Parcel and the position is reset to 0, because after
            // unmarshall the read position sits past the data and readArrayList would start there.
            parcel.unmarshall(blob, 0, blob.length);
            parcel.setDataPosition(0);
            // This creator's class loader is used to resolve the class of each stored list entry.
            data.items = parcel.readArrayList(this.getClass().getClassLoader());
            parcel.recycle();
        } catch (Exception e) {
            //忽略
        }

        return data;
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdFxOQcKzABA/lhwRSkbQ7E1etf0O2qLjAtJO2JlO+58AbmzOowvIL2OieK8D8/jFUvQ==", 0);
        // This constant version is reported through the DbCreator interface.
        return 9;
    }

    @Override
    public String getIndexSql() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdFxOQcKzABA/lhwRSkbQ7E1etf0O2qLjAtJO2JlO+58Ab0iFPmjl11k0+hatJa4R3Ew==", 0);
        // Returns null, so no index statement is supplied for this table.
        return null;
    }
}
