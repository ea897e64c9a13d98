/*
 * Tells the database cache how to store adapted-video entries: getStructures names three columns
 * with their types, and createFromCursor builds a BusinessAdaptVideoData from one row by reading
 * those same columns back by name. getVersion reports the layout version of this table.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.common.business.model.BusinessAdaptVideoData;
import com.syteria.component.cache.database.DbCacheData;

/**
 * The adapted-video cache table: one row per video type with its data and original url.
 */
public class BusinessAdaptVideoDataCreator implements DbCacheData.DbCreator<BusinessAdaptVideoData> {
    private static final int VERSION = 1;

    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(BusinessAdaptVideoData.VIDEOTYPE, BusinessAdaptVideoData.TYPE_VIDEOTYPE),
                new DbCacheData.Structure(BusinessAdaptVideoData.VIDEODATA, BusinessAdaptVideoData.TYPE_VIDEODATA),
                new DbCacheData.Structure(BusinessAdaptVideoData.EXTRAURL, BusinessAdaptVideoData.TYPE_EXTRAURL) };
    }

    @Override
    public BusinessAdaptVideoData createFromCursor(Cursor cursor) {
        BusinessAdaptVideoData data = new BusinessAdaptVideoData();
        // Each column is found by its name, not its position, so reading a row does not depend on
        // the order in which getStructures lists the columns.
        data.videoType = cursor.getInt(cursor.getColumnIndex(BusinessAdaptVideoData.VIDEOTYPE));
        data.videoData = cursor.getString(cursor.getColumnIndex(BusinessAdaptVideoData.VIDEODATA));
        data.extraUrl = cursor.getString(cursor.getColumnIndex(BusinessAdaptVideoData.EXTRAURL));
        return data;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
