/*
 * Maps VideoCacheData to and from rows of the database cache. getStructures declares each column
 * by name and type, createFromCursor rebuilds one object per row, and getSortColumn names the
 * column the cache orders rows by. The two map columns hold Parcel bytes, which readMap turns back
 * into Integer-to-String maps. Columns are read by name, so the cursor's column order need not
 * follow the structure list. Each of the 22 names read in createFromCursor is also declared in
 * getStructures, so adding a field means touching both places.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.album.business.model.VideoCacheData;
import com.syteria.component.cache.database.DbCacheData;

import java.util.HashMap;
import java.util.Map;

/**
 * The table of cached videos: one column per field VideoCacheData.writeTo stores, rows read back
 * from a cursor (the url and cover maps from their Parcel bytes), ordered by timestamp.
 */
public final class VideoCacheDataDbCreator implements DbCacheData.DbCreator<VideoCacheData> {
    private static final int VERSION = 2;

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public DbCacheData.Structure[] getStructures() {
        // Each entry pairs a column name with its type constant, both taken from VideoCacheData.
        // The list holds 22 columns, and each of them is read back in createFromCursor.
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(VideoCacheData.UIN, VideoCacheData.TYPE_UIN),
                new DbCacheData.Structure(VideoCacheData.VID, VideoCacheData.TYPE_VID),
                new DbCacheData.Structure(VideoCacheData.TIMESTAMP, VideoCacheData.TYPE_TIMESTAMP),
                new DbCacheData.Structure(VideoCacheData.PLAYTIME, VideoCacheData.TYPE_PLAYTIME),
                new DbCacheData.Structure(VideoCacheData.FILE_SIZE, VideoCacheData.TYPE_FILE_SIZE),
                new DbCacheData.Structure(VideoCacheData.TIMEVISIABLE, VideoCacheData.TYPE_TIMEVISIABLE),
                new DbCacheData.Structure(VideoCacheData.RIGHTS, VideoCacheData.TYPE_RIGHTS),
                new DbCacheData.Structure(VideoCacheData.STATUS, VideoCacheData.TYPE_STATUS),
                new DbCacheData.Structure(VideoCacheData.TOAST, VideoCacheData.TYPE_TOAST),
                new DbCacheData.Structure(VideoCacheData.TID, VideoCacheData.TYPE_TID),
                new DbCacheData.Structure(VideoCacheData.DESC, VideoCacheData.TYPE_DESC),
                new DbCacheData.Structure(VideoCacheData.VISITOR_NUM, VideoCacheData.TYPE_VISITOR_NUM),
                new DbCacheData.Structure(VideoCacheData.UGCKEY, VideoCacheData.TYPE_UGCKEY),
                new DbCacheData.Structure(VideoCacheData.PLAY_TYPE, VideoCacheData.TYPE_PLAY_TYPE),
                new DbCacheData.Structure(VideoCacheData.APPID, VideoCacheData.APPID_TYPE),
                new DbCacheData.Structure(VideoCacheData.SUBID, VideoCacheData.SUBID_TYPE),
                new DbCacheData.Structure(VideoCacheData.LLOC, VideoCacheData.LLOC_TYPE),
                new DbCacheData.Structure(VideoCacheData.CLIENT_KEY, VideoCacheData.TYPE_CLIENT_KEY),
                new DbCacheData.Structure(VideoCacheData.MAP_URLS, VideoCacheData.TYPE_MAP_URLS),
                new DbCacheData.Structure(VideoCacheData.COVER, VideoCacheData.TYPE_COVER),
                new DbCacheData.Structure(VideoCacheData.BIG_VIDEO_COVER_WIDHT, VideoCacheData.TYPE_BIG_VIDEO_COVER_WIDHT),
                new DbCacheData.Structure(VideoCacheData.BIG_VIDEO_COVER_HEIGHT, VideoCacheData.TYPE_BIG_VIDEO_COVER_HEIGHT)
        };
    }

    @Override
    public VideoCacheData createFromCursor(Cursor cursor) {
        // Every field is looked up through getColumnIndex by name, so a reordered column list
        // still reads back correctly.
        VideoCacheData data = new VideoCacheData();
        data.uin = cursor.getLong(cursor.getColumnIndex(VideoCacheData.UIN));
        data.vid = cursor.getString(cursor.getColumnIndex(VideoCacheData.VID));
        data.timestamp = cursor.getLong(cursor.getColumnIndex(VideoCacheData.TIMESTAMP));
        data.play_time = cursor.getLong(cursor.getColumnIndex(VideoCacheData.PLAYTIME));
        // The file size is read as an int, not a long, so the field only carries values that fit
        // in 32 bits.
        data.file_size = cursor.getInt(cursor.getColumnIndex(VideoCacheData.FILE_SIZE));
        // The flag is stored as an integer. Any non-zero value reads as true: 1 gives true and 0
        // gives false.
        data.timevisible = cursor.getInt(cursor.getColumnIndex(VideoCacheData.TIMEVISIABLE)) != 0;
        data.rights = cursor.getInt(cursor.getColumnIndex(VideoCacheData.RIGHTS));
        data.status = cursor.getLong(cursor.getColumnIndex(VideoCacheData.STATUS));
        data.toast = cursor.getString(cursor.getColumnIndex(VideoCacheData.TOAST));
        data.tid = cursor.getString(cursor.getColumnIndex(VideoCacheData.TID));
        data.desc = cursor.getString(cursor.getColumnIndex(VideoCacheData.DESC));
        data.visitor_num = cursor.getInt(cursor.getColumnIndex(VideoCacheData.VISITOR_NUM));
        data.ugckey = cursor.getString(cursor.getColumnIndex(VideoCacheData.UGCKEY));
        data.play_type = cursor.getInt(cursor.getColumnIndex(VideoCacheData.PLAY_TYPE));
        data.appid = cursor.getInt(cursor.getColumnIndex(VideoCacheData.APPID));
        data.subid = cursor.getString(cursor.getColumnIndex(VideoCacheData.SUBID));
        data.lloc = cursor.getString(cursor.getColumnIndex(VideoCacheData.LLOC));
        data.client_key = cursor.getString(cursor.getColumnIndex(VideoCacheData.CLIENT_KEY));
        // Both map columns go through readMap, so an empty or null blob leaves the field null
        // rather than an empty map.
        data.map_urls = readMap(cursor.getBlob(cursor.getColumnIndex(VideoCacheData.MAP_URLS)));
        data.cover = readMap(cursor.getBlob(cursor.getColumnIndex(VideoCacheData.COVER)));
        data.big_video_cover_width = cursor.getInt(cursor.getColumnIndex(VideoCacheData.BIG_VIDEO_COVER_WIDHT));
        data.big_video_cover_height = cursor.getInt(cursor.getColumnIndex(VideoCacheData.BIG_VIDEO_COVER_HEIGHT));
        return data;
    }

    /** Reads back a map that writeTo stored with Parcel.writeMap; null bytes or a null map give null. */
    @SuppressWarnings("unchecked")
    private static Map<Integer, String> readMap(byte[] bytes) {
        // An empty array is treated like null, so a row that stored no bytes yields no map instead
        // of a failed unmarshall.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // The parcel is taken from the platform pool and must be given back, which the finally
        // block does.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // Unmarshalling leaves the read position at the end of the data. Without rewinding to
            // 0, readHashMap would find nothing to read.
            parcel.setDataPosition(0);
            // VideoCacheData's class loader resolves any classes named inside the stored map.
            return (HashMap<Integer, String>) parcel.readHashMap(VideoCacheData.class.getClassLoader());
        } finally {
            // Recycling runs even if readHashMap throws, so a corrupt blob does not leak a pooled
            // parcel.
            parcel.recycle();
        }
    }

    @Override
    public String getSortColumn() {
        // Rows are ordered by the timestamp column, the same one filled into data.timestamp.
        return VideoCacheData.TIMESTAMP;
    }
}
