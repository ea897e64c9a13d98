/*
 * Maps one database row to a PhotoWallCacheData for a DbCacheData-based cache. getStructures
 * declares four columns (uin, photo_id, ctime, urls), and createFromCursor reads them back by
 * name, with urls stored as a marshalled Parcel holding a map. Each callback logs through
 * CrowdLogCat first.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.cover.business.model.PhotoWallCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class PhotoWallCacheDbCreator
    implements DbCacheData.DbCreator
{

    @Override
    public DbCacheData.Structure[] getStructures()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ09ArtpVKe8JpX8kqTEEbYrESnjjik8IymNvL++oXAqHXOpUTAhMhIjKqHGyE/Wfd0=", 0);
        // These column names must match the lookups in createFromCursor, where uin and ctime are
        // read back as longs.
        return new DbCacheData.Structure[] { new DbCacheData.Structure("uin", "INTEGER"), new DbCacheData.Structure("photo_id", "TEXT"), new DbCacheData.Structure("ctime", "INTEGER"), new DbCacheData.Structure("urls", "BLOB") };
    }

    @Override
    public PhotoWallCacheData createFromCursor(Cursor cursor)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ09ArtpVKe8JpX8kqTEEbYrESnjjik8IymNvL++oXAqHSeZJfzAz57HgnCFd7AQcQcaHWGIGc2uneHM4G5iWW5F", 0);
        PhotoWallCacheData data = new PhotoWallCacheData();
        data.uin = cursor.getLong(cursor.getColumnIndex("uin"));
        data.photoId = cursor.getString(cursor.getColumnIndex("photo_id"));
        data.ctime = cursor.getLong(cursor.getColumnIndex("ctime"));
        byte[] blob = cursor.getBlob(cursor.getColumnIndex("urls"));
        // The blob is a marshalled Parcel; a failed decode leaves the urls unset.
        Parcel parcel = Parcel.obtain();
        try
        {
            // A null blob fails on blob.length and is caught, leaving urls unset while uin,
            // photoId and ctime are already filled.
            parcel.unmarshall(blob, 0, blob.length);
            // Rewinds to the start, since unmarshall leaves the position at the end of the data.
            parcel.setDataPosition(0);
            data.urls = parcel.readHashMap(getClass().getClassLoader());
        } catch (Exception e) {
            return data;
        } finally {
            // Returns the parcel to the pool on both the success and the failure path.
            parcel.recycle();
        }
        return data;
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ09ArtpVKe8JpX8kqTEEbYrESnjjik8IymNvL++oXAqHQDFuJjd/M6FioiDR/1aWA8=", 0);
        return 1;
    }

    @Override
    public String getIndexSql() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ09ArtpVKe8JpX8kqTEEbYrESnjjik8IymNvL++oXAqHSoGP4i12F+5cNfIKYLqnAs=", 0);
        return null;
    }
}
