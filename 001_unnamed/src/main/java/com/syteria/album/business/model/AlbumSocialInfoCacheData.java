/*
 * Keeps one album's social state in a cache table whose columns are the constants below. writeTo
 * puts each field under its constant, and DB_CREATOR declares the same ten columns and rebuilds an
 * object from a row by looking each column up by name, so the column order in the table does not
 * matter. Any change to a field has to touch all three places: the column list, the cursor read
 * and writeTo.
 */
package com.syteria.album.business.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;

/**
 * Cache row of an album's social state as its photo page shows it: name and text, the cover in
 * full size, how many visited, liked and were circled in it, the comments, and whether the user
 * liked it (with the key a like is sent under).
 */
public class AlbumSocialInfoCacheData extends DbCacheData {
    public static final String ALBUMID = "albumid";
    public static final String ALBUMNAME = "albumname";
    public static final String ALBUMDESC = "albumdesc";
    public static final String BIG_COVER_URL = "big_cover_url";
    public static final String VISIT_NUM = "visit_num";
    public static final String LIKE_NUM = "like_num";
    public static final String FACE_NUM = "face_num";
    public static final String COMMENT_NUM = "comment_num";
    public static final String LIKE_KEY = "like_key";
    public static final String IS_LIKED = "is_liked";

    public static final DbCacheData.DbCreator<AlbumSocialInfoCacheData> DB_CREATOR = new DbCacheData.DbCreator<AlbumSocialInfoCacheData>() {
        @Override
        public cooperation.qzone.model.DbCacheData.Structure[] getStructure() {
            // The album id is declared TEXT UNIQUE, so the table holds at most one row per album;
            // every other column is plain TEXT or INTEGER.
            return new DbCacheData.Structure[]{
                new DbCacheData.Structure(ALBUMID, "TEXT UNIQUE"),
                new DbCacheData.Structure(ALBUMNAME, "TEXT"),
                new DbCacheData.Structure(ALBUMDESC, "TEXT"),
                new DbCacheData.Structure(BIG_COVER_URL, "TEXT"),
                new DbCacheData.Structure(VISIT_NUM, "INTEGER"),
                new DbCacheData.Structure(LIKE_NUM, "INTEGER"),
                new DbCacheData.Structure(FACE_NUM, "INTEGER"),
                new DbCacheData.Structure(COMMENT_NUM, "INTEGER"),
                new DbCacheData.Structure(LIKE_KEY, "TEXT"),
                new DbCacheData.Structure(IS_LIKED, "INTEGER")};
        }

        @Override
        public AlbumSocialInfoCacheData createFromCursor(Cursor cursor) {
            // Each column is found with getColumnIndex by its name, so the row read here pairs
            // with the keys writeTo uses. Text columns that were stored as null come back as null
            // strings, not as empty ones.
            AlbumSocialInfoCacheData data = new AlbumSocialInfoCacheData();
            data.albumid = cursor.getString(cursor.getColumnIndex(ALBUMID));
            data.albumname = cursor.getString(cursor.getColumnIndex(ALBUMNAME));
            data.albumdesc = cursor.getString(cursor.getColumnIndex(ALBUMDESC));
            data.bigCoverUrl = cursor.getString(cursor.getColumnIndex(BIG_COVER_URL));
            data.albumVisitNum = cursor.getInt(cursor.getColumnIndex(VISIT_NUM));
            data.albumLikeNum = cursor.getInt(cursor.getColumnIndex(LIKE_NUM));
            data.albumFaceNum = cursor.getInt(cursor.getColumnIndex(FACE_NUM));
            data.commentNum = cursor.getInt(cursor.getColumnIndex(COMMENT_NUM));
            data.albumLikeKey = cursor.getString(cursor.getColumnIndex(LIKE_KEY));
            // The flag is stored as an INTEGER, 1 or 0 (see writeTo), and any non-zero value reads
            // back as liked.
            data.isLiked = cursor.getInt(cursor.getColumnIndex(IS_LIKED)) != 0;
            return data;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    public String albumid;
    public String albumname;
    public String albumdesc;
    public String bigCoverUrl;
    public int albumVisitNum;
    public int albumLikeNum;
    public int albumFaceNum;
    public int commentNum;
    /**
     * The key a like of this album is sent under, kept beside isLiked so a like can be sent from
     * the cached row.
     */
    public String albumLikeKey;
    public boolean isLiked;

    public AlbumSocialInfoCacheData() {
    }

    /**
     * Fills exactly the ten columns the creator declares, under the same constants. Null strings
     * go in as null values, and the counts are boxed ints.
     */
    @Override
    public void writeTo(ContentValues values) {
        values.put(ALBUMID, this.albumid);
        values.put(ALBUMNAME, this.albumname);
        values.put(ALBUMDESC, this.albumdesc);
        values.put(BIG_COVER_URL, this.bigCoverUrl);
        values.put(VISIT_NUM, Integer.valueOf(this.albumVisitNum));
        values.put(LIKE_NUM, Integer.valueOf(this.albumLikeNum));
        values.put(FACE_NUM, Integer.valueOf(this.albumFaceNum));
        values.put(COMMENT_NUM, Integer.valueOf(this.commentNum));
        values.put(LIKE_KEY, this.albumLikeKey);
        // A boolean has no column type of its own here: true is written as 1 and false as 0, the
        // form the cursor read expects.
        values.put(IS_LIKED, Integer.valueOf(this.isLiked ? 1 : 0));
    }
}
