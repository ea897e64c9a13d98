/*
 * Splits a seal between plain columns, which the cache can sort and look up on, and one blob
 * holding the remaining fields as a marshalled parcel. createFromCursor rebuilds the seal by
 * reading both parts, columns first and then the blob.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.common.business.model.PictureItem;
import com.syteria.signin.business.model.SealInfo;

import cooperation.qzone.model.DbCacheData;

/**
 * The table of cached seals: the columns SealInfo.writeTo fills (key, seal id, group id, the
 * "datas" blob, last used time and seal type), read back newest used first.
 */
public final class SealInfoDbCreator implements DbCacheData.DbCreator<SealInfo> {
    private static final String COLUMNS_DATAS = "datas";

    @Override
    public DbCacheData.Structure[] getStructures() {
        // TEXT UNIQUE on the key column allows at most one row per seal key.
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(SealInfo.COLUMNS_SEAL_ID, "TEXT UNIQUE"),
                new DbCacheData.Structure(SealInfo.COLUMNS_SEAL_SEAL_ID, "INTEGER"),
                new DbCacheData.Structure(SealInfo.COLUMNS_SEAL_GROUP_ID, "INTEGER"),
                new DbCacheData.Structure(COLUMNS_DATAS, "BLOB"),
                new DbCacheData.Structure(SealInfo.COLUMNS_SEAL_LAST_USED_TIME, "INTEGER"),
                new DbCacheData.Structure(SealInfo.COLUMNS_SEAL_TYPE, "INTEGER") };
    }

    @Override
    public SealInfo createFromCursor(Cursor cursor) {
        SealInfo info = new SealInfo();
        // Columns are found by name, so their order in getStructures does not matter here; an
        // absent column gives index -1, and the getter then fails.
        info.setSealKey(cursor.getString(cursor.getColumnIndex(SealInfo.COLUMNS_SEAL_ID)));
        info.setSealId(cursor.getInt(cursor.getColumnIndex(SealInfo.COLUMNS_SEAL_SEAL_ID)));
        info.setGroupId(cursor.getInt(cursor.getColumnIndex(SealInfo.COLUMNS_SEAL_GROUP_ID)));
        info.setLastUsedTime(cursor.getLong(cursor.getColumnIndex(SealInfo.COLUMNS_SEAL_LAST_USED_TIME)));
        info.setSealType(cursor.getInt(cursor.getColumnIndex(SealInfo.COLUMNS_SEAL_TYPE)));
        byte[] data = cursor.getBlob(cursor.getColumnIndex(COLUMNS_DATAS));
        // A null or empty blob leaves the pictures, VIP type, title and the other packed fields at
        // SealInfo's defaults, while the column fields are still set.
        if (data != null && data.length > 0) {
            // The blob holds the fields in the order SealInfo.writeTo packs them.
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the position at the end of the data, so it is reset to 0
                // before reading.
                parcel.setDataPosition(0);
                ClassLoader loader = SealInfo.class.getClassLoader();
                info.setSmallPicture((PictureItem) parcel.readParcelable(loader));
                info.setBigPicture((PictureItem) parcel.readParcelable(loader));
                info.setFeedPicture((PictureItem) parcel.readParcelable(loader));
                // Unlike the parcel creator, the key, seal id, group id, last used time and type
                // are not read here; they come from the columns, so the blob leaves them out.
                info.setVipType(parcel.readInt());
                info.setExtraInfo(parcel.readString());
                info.setPostProxy(parcel.readString());
                info.setTitle(parcel.readString());
                info.setShowNewIcon(parcel.readInt());
                info.setSortTime(parcel.readLong());
                info.setCategory(parcel.readInt());
                info.setMusicId(parcel.readLong());
            } finally {
                // The obtained parcel goes back to the pool even when a read throws on a malformed
                // blob.
                parcel.recycle();
            }
        }
        return info;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getSortOrder() {
        // Most recently used first: a seal last used at 200 comes before one used at 150.
        return SealInfo.COLUMNS_SEAL_LAST_USED_TIME + " DESC";
    }
}
