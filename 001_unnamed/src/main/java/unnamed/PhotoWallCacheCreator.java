/*
 * Maps a cached PhotoWallCacheData record to a four-column table and rebuilds it from a cursor
 * row. The urls map is kept as a BLOB of marshalled Parcel bytes. createFromCursor unmarshalls
 * those bytes into a Parcel, rewinds it and reads a HashMap using this class's loader.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.cover.business.model.PhotoWallCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class PhotoWallCacheCreator implements DbCacheData.DbCreator<PhotoWallCacheData> {
    public PhotoWallCacheCreator() {
        // touches MobileQQ only when class verification is switched on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public DbCacheData.Structure[] getStructures() {
        // uin and ctime are INTEGER columns and are read back with getLong. urls is a BLOB column.
        return new DbCacheData.Structure[]{new DbCacheData.Structure("uin", "INTEGER"), new DbCacheData.Structure("photo_id", "TEXT"), new DbCacheData.Structure("ctime", "INTEGER"), new DbCacheData.Structure("urls", "BLOB")};
    }

    @Override
    public PhotoWallCacheData createFromCursor(Cursor cursor) {
        PhotoWallCacheData data = new PhotoWallCacheData();
        data.uin = cursor.getLong(cursor.getColumnIndex("uin"));
        data.photoId = cursor.getString(cursor.getColumnIndex("photo_id"));
        data.ctime = cursor.getLong(cursor.getColumnIndex("ctime"));
        byte[] blob = cursor.getBlob(cursor.getColumnIndex("urls"));

        // Parcel.obtain hands out a pooled Parcel, and the recycle call in finally returns it
        // whether reading succeeds or throws.
        Parcel parcel = Parcel.obtain();
        try {
            // If the urls column is NULL, getBlob gives null and blob.length throws inside the
            // try, so that case also ends in the catch.
            parcel.unmarshall(blob, 0, blob.length);
            // unmarshall leaves the read position at the end of the bytes, so it must be reset to
            // 0 before readHashMap can read anything.
            parcel.setDataPosition(0);
            data.urls = parcel.readHashMap(this.getClass().getClassLoader());
            // The row is still returned with empty urls when reading throws.
        } catch (Exception e) {
            QZLog.logError("PhotoWallCacheData", "createFromCursor error", e);
        } finally {
            parcel.recycle();
        }

        return data;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getExtra() {
        return null;
    }
}
