/*
 * Defines the SQLite cache layout for video adapt data: one row per video type, holding the video
 * data and an extra URL as text, ordered by type. fromCursor copies the three columns straight
 * into a new BusinessAdaptVideoData without any decoding.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessAdaptVideoData;

import mqq.app.MobileQQ;

public final class VideoDataDbCreator implements DbCacheData.DbCreator<BusinessAdaptVideoData> {

    public VideoDataDbCreator() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    private static final String TYPE = "videotype";
    private static final String VIDEO_DATA = "videoData";
    private static final String EXTRA_URL = "extraUrl";

    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[]{
                new DbCacheData.Structure(TYPE, "INTEGER UNIQUE"),
                new DbCacheData.Structure(VIDEO_DATA, "TEXT"),
                new DbCacheData.Structure(EXTRA_URL, "TEXT")
        };
    }

    @Override
    public String getDefaultOrder() {
        return TYPE;
    }


    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public BusinessAdaptVideoData fromCursor(Cursor cursor) {
        BusinessAdaptVideoData data = new BusinessAdaptVideoData();
        // Columns are looked up by name, so the column order in the table does not matter here.
        data.videotype = cursor.getInt(cursor.getColumnIndex(TYPE));
        data.videoData = cursor.getString(cursor.getColumnIndex(VIDEO_DATA));
        data.extraUrl = cursor.getString(cursor.getColumnIndex(EXTRA_URL));
        return data;
    }

}
