/*
 * Tells the database cache how to store and rebuild tag records: a schema version, three column
 * definitions built from UGCTagCacheData's constants, and a reader that turns one cursor row back
 * into an object.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.permissionsetting.business.UGCTagCacheData;

import cooperation.qzone.model.DbCacheData;

import java.util.ArrayList;

/**
 * The table of cached tags: id, name and the members' uins (a Parcel list in a BLOB, as
 * UGCTagCacheData.writeTo stores it).
 */
public final class UGCTagCacheDataDbCreator implements DbCacheData.DbCreator<UGCTagCacheData> {
    private static final int VERSION = 1;

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(UGCTagCacheData.TAG_ID, UGCTagCacheData.TYPE_TAG_ID),
                new DbCacheData.Structure(UGCTagCacheData.NAME, UGCTagCacheData.TYPE_NAME),
                new DbCacheData.Structure(UGCTagCacheData.UIN_LIST, UGCTagCacheData.TYPE_UIN_LIST)
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public UGCTagCacheData createFromCursor(Cursor cursor) {
        UGCTagCacheData data = new UGCTagCacheData();
        // Columns are looked up by name, so reading does not depend on their order in
        // getStructures.
        data.id = cursor.getLong(cursor.getColumnIndex(UGCTagCacheData.TAG_ID));
        data.name = cursor.getString(cursor.getColumnIndex(UGCTagCacheData.NAME));
        byte[] bytes = cursor.getBlob(cursor.getColumnIndex(UGCTagCacheData.UIN_LIST));
        // A null or zero-length blob skips parsing.
        if (bytes != null && bytes.length > 0) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the read position at the end of the data, so it must be
                // rewound to 0 before readArrayList.
                parcel.setDataPosition(0);
                data.uinList = parcel.readArrayList(UGCTagCacheData.class.getClassLoader());
            } finally {
                // The pooled Parcel is recycled even when reading throws.
                parcel.recycle();
            }
        }
        // Callers always get a non-null list; an empty blob yields an empty one.
        if (data.uinList == null) {
            data.uinList = new ArrayList<Long>();
        }
        return data;
    }
}
