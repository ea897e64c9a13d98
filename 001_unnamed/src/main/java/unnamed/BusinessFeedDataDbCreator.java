package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.feed.business.model.BusinessFeedData;

/**
 * The feed cache table: the keys and ordering columns that BusinessFeedData.writeTo copies out,
 * and the whole feed marshalled into feed_data. A row is read back by unmarshalling feed_data with
 * the feed's Parcel creator. Newest feeds come first.
 */
public class BusinessFeedDataDbCreator implements DbCacheData.DbCreator<BusinessFeedData> {
    /** Must change together with BusinessFeedData's parcel layout. */
    private static final int VERSION = 20;

    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[] {
                new DbCacheData.Structure(BusinessFeedData.Columns.FEED_KEY, "TEXT"),
                new DbCacheData.Structure(BusinessFeedData.Columns.CLIENT_KEY, "TEXT"),
                new DbCacheData.Structure(BusinessFeedData.Columns.UGC_KEY, "TEXT"),
                new DbCacheData.Structure(BusinessFeedData.Columns.FEED_PRIORITY, "INTEGER"),
                new DbCacheData.Structure(BusinessFeedData.Columns.PUBLISH_DATE, "INTEGER"),
                new DbCacheData.Structure(BusinessFeedData.Columns.FEED_FAKE_TYPE, "INTEGER"),
                new DbCacheData.Structure(BusinessFeedData.Columns.FEED_DATA, "BLOB") };
    }

    @Override
    public BusinessFeedData createFromCursor(Cursor cursor) {
        byte[] data = cursor.getBlob(cursor.getColumnIndex(BusinessFeedData.Columns.FEED_DATA));
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return (BusinessFeedData) BusinessFeedData.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public String getSortOrder() {
        return BusinessFeedData.Columns.PUBLISH_DATE + " DESC";
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
