/*
 * Tells the DbCacheData cache how seal groups are stored. getStructures gives each column name
 * with its SQL type, createFromCursor rebuilds one SealGroup from a row by looking up each
 * column's index by name, and getVersion reports the layout number.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.signin.business.model.SealGroup;

import cooperation.qzone.model.DbCacheData;

/**
 * The table of cached seal groups: the columns SealGroup.writeTo fills, one row per group id.
 */
public final class SealGroupDbCreator implements DbCacheData.DbCreator<SealGroup> {
    /**
     * createFromCursor finds each column through these names, so a name missing from the table
     * makes getColumnIndex return -1 before the read.
     */
    private static final String COLUMNS_GROUP_NAME = "gn";
    private static final String COLUMNS_NORMAL_ICON = "ni";
    private static final String COLUMNS_SELECTED_ICON = "si";
    private static final String COLUMNS_QZONE_VIP = "qv";
    private static final String COLUMNS_COVER_URL = "cu";
    private static final String COLUMNS_SHOW_NEW_ICON = "sh";
    private static final String COLUMNS_SEAL_COUNTS = "sc";

    @Override
    public DbCacheData.Structure[] getStructures() {
        // The group id column is declared INTEGER UNIQUE, so the table holds at most one row per
        // group id. The other columns are plain TEXT or INTEGER.
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(SealGroup.COLUMNS_GROUP_ID, "INTEGER UNIQUE"),
                new DbCacheData.Structure(COLUMNS_GROUP_NAME, "TEXT"),
                new DbCacheData.Structure(COLUMNS_COVER_URL, "TEXT"),
                new DbCacheData.Structure(COLUMNS_QZONE_VIP, "INTEGER"),
                new DbCacheData.Structure(COLUMNS_SELECTED_ICON, "TEXT"),
                new DbCacheData.Structure(COLUMNS_NORMAL_ICON, "TEXT"),
                new DbCacheData.Structure(COLUMNS_SHOW_NEW_ICON, "INTEGER"),
                new DbCacheData.Structure(COLUMNS_SEAL_COUNTS, "INTEGER") };
    }

    @Override
    public SealGroup createFromCursor(Cursor cursor) {
        SealGroup group = new SealGroup();
        // Columns are read by name, so the order of these reads need not match the order in
        // getStructures.
        group.setGroupId(cursor.getInt(cursor.getColumnIndex(SealGroup.COLUMNS_GROUP_ID)));
        group.setGroupName(cursor.getString(cursor.getColumnIndex(COLUMNS_GROUP_NAME)));
        group.setCoverUrl(cursor.getString(cursor.getColumnIndex(COLUMNS_COVER_URL)));
        // The vip type, like the show-new-icon flag and the seal count, is an INTEGER column and
        // is read back with getInt.
        group.setVipType(cursor.getInt(cursor.getColumnIndex(COLUMNS_QZONE_VIP)));
        group.setSelectedIcon(cursor.getString(cursor.getColumnIndex(COLUMNS_SELECTED_ICON)));
        group.setNormalIcon(cursor.getString(cursor.getColumnIndex(COLUMNS_NORMAL_ICON)));
        group.setShowNewIcon(cursor.getInt(cursor.getColumnIndex(COLUMNS_SHOW_NEW_ICON)));
        group.setSealCounts(cursor.getInt(cursor.getColumnIndex(COLUMNS_SEAL_COUNTS)));
        return group;
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
