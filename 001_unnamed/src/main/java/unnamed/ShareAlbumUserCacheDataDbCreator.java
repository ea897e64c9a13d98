/*
 * Maps ShareAlbumUserCacheData to and from a four-column cache table. getStructures defines the
 * columns, getVersion the schema version, getOrderBy the query ordering, and createFromCursor
 * rebuilds one entry. The creator user and the user list are stored as text and turned back into
 * objects by ShareAlbumUserCacheData.convertObjFromString. Whatever writes these columns must
 * therefore use the matching string form.
 */
package unnamed;

import NS_MOBILE_FEEDS.s_user;

import android.database.Cursor;

import com.syteria.album.share.business.model.ShareAlbumUserCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import com.syteria.component.cache.database.DbCacheData;

import java.util.ArrayList;

/**
 * 数据库建表
 * 查询排序
 * 缓存实体转换
 */
public final class ShareAlbumUserCacheDataDbCreator implements DbCacheData.DbCreator {

    @Override
    public DbCacheData.Structure[] getStructures() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2K9kJ7KnVGE+lrU1L4qD/ia34k2IrPtzg5cGWfyPjlvh1ScmlEWOK0lcxRscquykUN",
                0);
        // albumid is TEXT UNIQUE, so each album has at most one row of user data.
        return new DbCacheData.Structure[]{new DbCacheData.Structure("albumname", "TEXT"),
                new DbCacheData.Structure("albumid", "TEXT UNIQUE"), new DbCacheData.Structure("createUser", "TEXT"),
                new DbCacheData.Structure("user_list", "TEXT")};
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2K9kJ7KnVGE+lrU1L4qD/ia34k2IrPtzg5Rzg1Qj6K6tKnQlfiCQqCSy7CGq1gjpVH",
                0);
        return 1;
    }

    @Override
    public String getOrderBy() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2K9kJ7KnVGE+lrU1L4qD/ia34k2IrPtzg5cGWfyPjlvh2d5071Uc9cZsxRscquykUN",
                0);
        // Returning null supplies no ORDER BY, so rows come back in whatever order the database
        // produces.
        return null;
    }

    @Override
    public ShareAlbumUserCacheData createFromCursor(Cursor cursor) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2K9kJ7KnVGE+lrU1L4qD/ia34k2IrPtzg5R5aJFazT/mMjNI60Vcvk8J6x6YhW8iFq8NML+5z6Nv8=",
                0);
        ShareAlbumUserCacheData data = new ShareAlbumUserCacheData();
        data.albumName = cursor.getString(cursor.getColumnIndex("albumname"));
        data.albumId = cursor.getString(cursor.getColumnIndex("albumid"));
        String createUser = cursor.getString(cursor.getColumnIndex("createUser"));
        String userList = cursor.getString(cursor.getColumnIndex("user_list"));
        // convertObjFromString returns an untyped object. The casts assume createUser holds an
        // s_user and user_list an ArrayList; a different stored type throws ClassCastException.
        data.createUser = ((s_user) ShareAlbumUserCacheData.convertObjFromString(createUser));
        data.userList = ((ArrayList) ShareAlbumUserCacheData.convertObjFromString(userList));
        return data;
    }
}
