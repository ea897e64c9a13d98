/*
 * Describes how ShareAlbumCacheData is kept in a database cache. getStructures gives the column
 * names and SQL types used to build the table, getVersion its schema version and getSortOrder the
 * query ordering. createFromCursor turns one cursor row back into an object. The names in
 * getStructures and createFromCursor must stay identical, since the cursor lookups use those same
 * strings.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

/**
 * 数据库建表
 * 查询排序
 * 缓存实体转换
 */
public final class ShareAlbumCacheDataDbCreator implements DbCacheData.DbCreator {

    @Override
    public DbCacheData.Structure[] getStructures() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2K1EiE6I9yVFMnNu1SaqruJ/bL32qC0eckOOdiwAArj/p7QLTQ0C4IrA==",
                0);
        // Fifteen columns. Only albumid carries a constraint: it is TEXT UNIQUE, so each album id
        // can occupy just one row.
        return new DbCacheData.Structure[]{new DbCacheData.Structure("albumname", "TEXT"),
                new DbCacheData.Structure("albumid", "TEXT UNIQUE"), new DbCacheData.Structure("albumnum", "INTEGER")
                , new DbCacheData.Structure("albumdesc", "TEXT"), new DbCacheData.Structure("createtime", "INTEGER"),
                new DbCacheData.Structure("modifytime", "INTEGER"),
                new DbCacheData.Structure("lastuploadtime", "INTEGER"),
                new DbCacheData.Structure("attachinfo", "TEXT"), new DbCacheData.Structure("lloc", "TEXT"),
                new DbCacheData.Structure("ownerUin", "INTEGER"), new DbCacheData.Structure("news", "TEXT"),
                new DbCacheData.Structure("unread_count", "INTEGER"),
                new DbCacheData.Structure("loginUin", "INTEGER"), new DbCacheData.Structure("users", "TEXT"),
                new DbCacheData.Structure("usernum", "INTEGER")};
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2K1EiE6I9yVFMnNu1SaqruJ/bL32qC0eckWipZJWCzXoW5/u7IN2J8KQ==",
                0);
        // A fixed schema version. Keep it in step with the column list above whenever a column is
        // added, removed or retyped.
        return 6;
    }

    @Override
    public String getSortOrder() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2K1EiE6I9yVFMnNu1SaqruJ/bL32qC0eckZ6z2d/GKSBRc7b7Y4NjAOQ==",
                0);
        // Newest upload first: a row with lastuploadtime 200 comes back before one with 150.
        return "lastuploadtime DESC";
    }

    @Override
    public ShareAlbumCacheData createFromCursor(Cursor cursor) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2K1EiE6I9yVFMnNu1SaqruJ/bL32qC0eckoyIsHKk4aBSC2BSnVnDh5tVuGu8+47Feva3x5UVZ1Jo=",
                0);
        ShareAlbumCacheData data = new ShareAlbumCacheData();
        // getColumnIndex returns -1 for a name that is not in the result, and reading that index
        // fails. Every name read here must therefore appear in getStructures.
        data.albumName = cursor.getString(cursor.getColumnIndex("albumname"));
        data.albumId = cursor.getString(cursor.getColumnIndex("albumid"));
        data.albumNum = cursor.getInt(cursor.getColumnIndex("albumnum"));
        data.albumDesc = cursor.getString(cursor.getColumnIndex("albumdesc"));
        data.createTime = cursor.getInt(cursor.getColumnIndex("createtime"));
        data.modifyTime = cursor.getInt(cursor.getColumnIndex("modifytime"));
        data.lastUploadTime = cursor.getInt(cursor.getColumnIndex("lastuploadtime"));
        data.attachInfo = cursor.getString(cursor.getColumnIndex("attachinfo"));
        // The lloc column fills coverUrl, not a field of the same name.
        data.coverUrl = cursor.getString(cursor.getColumnIndex("lloc"));
        // Both uin columns are read as long, while the counts and times go through getInt.
        data.ownerUin = cursor.getLong(cursor.getColumnIndex("ownerUin"));
        data.news = cursor.getString(cursor.getColumnIndex("news"));
        data.unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
        data.loginUin = cursor.getLong(cursor.getColumnIndex("loginUin"));
        data.users = cursor.getString(cursor.getColumnIndex("users"));
        data.usernum = cursor.getInt(cursor.getColumnIndex("usernum"));
        return data;
    }
}
