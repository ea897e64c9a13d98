/*
 * Tells the DbCacheData framework how PersonalizeCacheData rows are stored and rebuilt.
 * getStructures lists eight columns, each pairing a name with its type constant from
 * PersonalizeCacheData. createFromCursor reads the same eight columns back by name into a fresh
 * object. The two methods must name the same columns, so a column added to one needs the other
 * changed too.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.personalize.model.PersonalizeCacheData;

import cooperation.qzone.model.DbCacheData;

/**
 * Table of the personalisation setting cells: its columns and how a row is read back.
 */
public class PersonalizeCacheDataCreator implements DbCacheData.DbCreator<PersonalizeCacheData> {
    private static final int VERSION = 1;

    @Override
    public DbCacheData.Structure[] getStructures() {
        // The array order is the order in which the columns are declared. Names and types both
        // come from PersonalizeCacheData, so this creator holds no column strings of its own.
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(PersonalizeCacheData.UIN, PersonalizeCacheData.TYPE_UIN),
                new DbCacheData.Structure(PersonalizeCacheData.ICELLID, PersonalizeCacheData.TYPE_ICELLID),
                new DbCacheData.Structure(PersonalizeCacheData.STRTITLE, PersonalizeCacheData.TYPE_STRTITLE),
                new DbCacheData.Structure(PersonalizeCacheData.STRDETAIL, PersonalizeCacheData.TYPE_STRDETAIL),
                new DbCacheData.Structure(PersonalizeCacheData.UICOUNT, PersonalizeCacheData.TYPE_UICOUNT),
                new DbCacheData.Structure(PersonalizeCacheData.STRIMAGEURL, PersonalizeCacheData.TYPE_STRIMAGEURL),
                new DbCacheData.Structure(PersonalizeCacheData.STRSCHEMAURL, PersonalizeCacheData.TYPE_STRSCHEMAURL),
                new DbCacheData.Structure(PersonalizeCacheData.IHASNEWFLAG, PersonalizeCacheData.TYPE_IHASNEWFLAG) };
    }

    @Override
    public PersonalizeCacheData createFromCursor(Cursor cursor) {
        // Columns are looked up by name, not position, so the order in getStructures does not
        // matter here. The uin is read with getLong, and cell id, count and new flag with getInt.
        PersonalizeCacheData data = new PersonalizeCacheData();
        data.uin = cursor.getLong(cursor.getColumnIndex(PersonalizeCacheData.UIN));
        data.iCellId = cursor.getInt(cursor.getColumnIndex(PersonalizeCacheData.ICELLID));
        data.strTitle = cursor.getString(cursor.getColumnIndex(PersonalizeCacheData.STRTITLE));
        data.strDetail = cursor.getString(cursor.getColumnIndex(PersonalizeCacheData.STRDETAIL));
        data.uiCount = cursor.getInt(cursor.getColumnIndex(PersonalizeCacheData.UICOUNT));
        data.strImageUrl = cursor.getString(cursor.getColumnIndex(PersonalizeCacheData.STRIMAGEURL));
        data.strSchemaUrl = cursor.getString(cursor.getColumnIndex(PersonalizeCacheData.STRSCHEMAURL));
        data.iHasNewFlag = cursor.getInt(cursor.getColumnIndex(PersonalizeCacheData.IHASNEWFLAG));
        return data;
    }

    /**
     * The only version this creator declares is the constant 1.
     */
    @Override
    public int getVersion() {
        return VERSION;
    }
}
