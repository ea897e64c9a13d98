/*
 * Defines how business feeds are cached in a SQLite table: its columns, default sort, index, query
 * text, delete handling and row decoding. Each feed is stored whole as a parcel blob, with key,
 * priority, date and owner columns beside it for selecting and sorting. fromCursor rebuilds a feed
 * from the blob column alone. The other columns are used only by the SQL that getQuerySql,
 * getCreateIndexSql and delete produce.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class FeedDataDbCreator implements DbCacheData.RawDbCreator<BusinessFeedData> {

    public FeedDataDbCreator() {
        // When the flag is set, the class literal's name is read and thrown away, which only makes
        // MobileQQ get loaded before this object is built.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    /**
     * Column names. Because feed_key and client_key are declared UNIQUE, no two rows can share a
     * non-null value in either one.
     */
    private static final String FEED_KEY = "feed_key";
    private static final String CLIENT_KEY = "client_key";
    private static final String UGC_KEY = "ugc_key";
    private static final String PRIORITY = "feed_priority";
    private static final String PUBLISH_DATE = "feed_publish_date";
    private static final String FAKE_TYPE = "feed_fake_type";
    private static final String OWNER_UIN = "owner_uin";
    private static final String BIG_FEED_KEY = "not_time_sort";
    private static final String ATTACH_INFO = "attach_info";
    private static final String BUSINESS_FEED_BLOB = "feed_data";
    private static final String TAG = "BusinessFeedData";

    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[]{
                new DbCacheData.Structure(FEED_KEY, "TEXT UNIQUE"),
                new DbCacheData.Structure(CLIENT_KEY, "TEXT UNIQUE"),
                new DbCacheData.Structure(UGC_KEY, "TEXT"),
                new DbCacheData.Structure(PRIORITY, "INTEGER"),
                new DbCacheData.Structure(PUBLISH_DATE, "INTEGER"),
                new DbCacheData.Structure(FAKE_TYPE, "INTEGER"),
                new DbCacheData.Structure(OWNER_UIN, "INTEGER"),
                new DbCacheData.Structure(BIG_FEED_KEY, "INTEGER"),
                new DbCacheData.Structure(ATTACH_INFO, "TEXT"),
                new DbCacheData.Structure(BUSINESS_FEED_BLOB, "BLOB")
        };
    }

    @Override
    public String getDefaultOrder() {
        // Rows sort by priority, highest first, and rows with equal priority sort by publish date,
        // newest first.
        return PRIORITY + " DESC, " + PUBLISH_DATE + " DESC";
    }

    @Override
    public int getVersion() {
        return 89;
    }

    @Override
    public BusinessFeedData fromCursor(Cursor cursor) {
        // The blob is read before the try, so only the parcel steps below are guarded.
        int index = cursor.getColumnIndex(BUSINESS_FEED_BLOB);
        byte[] bytes = cursor.getBlob(index);
        Parcel p = null;
        try {
            p = Parcel.obtain();
            p.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it must be reset to 0
            // before the wrapped parcelable can be read back.
            p.setDataPosition(0);
            return (BusinessFeedData) ParcelableWrapper.readParcelable(p);

        } catch (OutOfMemoryError e) {
            QZLog.log(TAG, "BusinessFeedData memory Error");
        } catch (Exception ex) {
            //捕获所有异常
        } finally {
            if (p != null) {
                // finally also runs before a successful return hands back its value, so the parcel
                // is recycled on every path.
                p.recycle();
            }
        }
        // Reached after either catch. A row that cannot be decoded, for example one with a null
        // blob that makes bytes.length throw, yields null, so callers must handle a null feed.
        return null;
    }

    @Override
    public String getCreateIndexSql(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        String params = " ON " + tableName;
        // For table "feeds" this yields "CREATE INDEX IF NOT EXISTS desc_index  ON feeds
        // (feed_publish_date,feed_priority)". An empty table name returns null instead.
        return "CREATE INDEX IF NOT EXISTS desc_index " + params + " (" + PUBLISH_DATE + "," + PRIORITY + ")";
    }

    @Override
    public String getQuerySql(String tableName, String where, String sortOrder, String limit) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }

        // An empty sort falls back to the default order, so both ORDER BY clauses below are always
        // filled.
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = getDefaultOrder();
        }
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT * FROM " + tableName);
        // Sort and limit are applied inside the subquery over _id; the outer select applies the
        // same order again.
        queryBuilder.append(" WHERE _id in (SELECT _id FROM " + tableName);
        if (!TextUtils.isEmpty(where)) {
            queryBuilder.append(" WHERE ");
            queryBuilder.append(where);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            queryBuilder.append(" ORDER BY " + sortOrder);
        }
        if (!TextUtils.isEmpty(limit)) {
            queryBuilder.append(" limit " + limit);
        }
        queryBuilder.append(")");
        queryBuilder.append(" ORDER BY " + sortOrder);
        // IN does not keep the subquery's order, which is why the outer ORDER BY exists. With
        // table "feeds", where "owner_uin=1", no sort and limit "20", the result is "SELECT * FROM
        // feeds WHERE _id in (SELECT _id FROM feeds WHERE owner_uin=1 ORDER BY feed_priority DESC,
        // feed_publish_date DESC limit 20) ORDER BY feed_priority DESC, feed_publish_date DESC".
        // The where and limit text is pasted in raw.
        return queryBuilder.toString();
    }

    @Override
    public int delete(SQLiteDatabase db, String tableName, String where) {
        int count = 0;
        // where must be non-null, because trim is called on it directly. A blank clause deletes
        // nothing and returns 0.
        String deleteSelect = where.trim();
        if (!TextUtils.isEmpty(deleteSelect)) {
            // A clause containing a spaced and/or goes to SQLite unchanged. Any other clause is
            // treated as a single column=value pair and rebound as a parameter.
            if (where.contains(" and ") || where.contains(" AND ")
                    || where.contains(" or ") || where.contains(" OR ")) {
                count = db.delete(tableName, where, null);
            } else {
                // 现在处理单个，并且单参数的情况
                String[] splits = where.split("=");
                // A clause with no '=' deletes nothing and leaves the count at 0.
                if (splits == null || splits.length <= 1) {
                } else {
                    String key = splits[0].trim();
                    // Only the text before a second '=' is kept, and every single quote is
                    // removed, not just the outer pair. For example, "ugc_key = 'abc'" becomes the
                    // selection "ugc_key=? " with the argument abc.
                    String value = splits[1].trim().replace("'", "");
                    if (!TextUtils.isEmpty(key)
                            && !TextUtils.isEmpty(value)) {
                        String selection = key + "=? ";
                        String[] selectionArgs = new String[]{value};
                        count = db.delete(tableName, selection, selectionArgs);
                    }
                }
            }
        }
        return count;
    }

}
