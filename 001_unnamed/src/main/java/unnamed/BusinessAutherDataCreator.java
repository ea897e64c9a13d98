/*
 * Tells the database cache how to store author entries: getStructures declares four columns with
 * their types, and createFromCursor rebuilds a BusinessAutherData from one row. It reads uin and
 * fan count as long, nickname as string and follow state as int. getVersion reports the layout
 * version of this table.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.common.business.model.BusinessAutherData;
import com.syteria.component.cache.database.DbCacheData;

/**
 * The author cache table: one row per author uin with nickname, follow state and fan count.
 */
public class BusinessAutherDataCreator implements DbCacheData.DbCreator<BusinessAutherData> {
    private static final int VERSION = 1;

    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(BusinessAutherData.UIN, BusinessAutherData.TYPE_UIN),
                new DbCacheData.Structure(BusinessAutherData.NICKNAME, BusinessAutherData.TYPE_NICKNAME),
                new DbCacheData.Structure(BusinessAutherData.ISCARE, BusinessAutherData.TYPE_ISCARE),
                new DbCacheData.Structure(BusinessAutherData.FANSNUM, BusinessAutherData.TYPE_FANSNUM) };
    }

    @Override
    public BusinessAutherData createFromCursor(Cursor cursor) {
        BusinessAutherData data = new BusinessAutherData();
        // Columns are found by name, so these reads need not follow the order of getStructures.
        // Each getter matches its field's type; the uin, for example, is read as a long.
        data.autherUin = cursor.getLong(cursor.getColumnIndex(BusinessAutherData.UIN));
        data.autherNickName = cursor.getString(cursor.getColumnIndex(BusinessAutherData.NICKNAME));
        data.isCare = cursor.getInt(cursor.getColumnIndex(BusinessAutherData.ISCARE));
        data.fansNum = cursor.getLong(cursor.getColumnIndex(BusinessAutherData.FANSNUM));
        return data;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
