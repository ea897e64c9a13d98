package com.syteria.qun.business.model;

import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_QUN.Album;

import android.content.ContentValues;
import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.PictureItem;
import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;

/**
 * An album of a group (qun), as the group's album list shows it: name, description, the cover
 * photo's lloc, the number of photos, the time of the last upload and the owner. One row per
 * album in the qun album table (key: qunid and albumid).
 */
public class QunAlbumCacheData extends DbCacheData {
    public static final DbCacheData.DbCreator<QunAlbumCacheData> DB_CREATOR = new Creator();

    public String qunid = "";
    public String albumid = "";
    public String albumname = "";
    public String albumdesc = "";
    /** The cover photo's lloc. */
    public String lloc = "";
    public int albumnum;
    /** The time of the last upload, in seconds. */
    public long lastuploadtime;
    public long owneruin;
    public String attachinfo = "";
    /** True for an album made on this device that the server has not confirmed yet. */
    public boolean isFake;

    public QunAlbumCacheData() {
    }

    /** An album of the group's album feed: the album cell of a feed entry. */
    public static QunAlbumCacheData createFromResponse(cell_pic cell, String qunId, String attachInfo) {
        QunAlbumCacheData data = new QunAlbumCacheData();
        data.qunid = qunId;
        data.attachinfo = attachInfo;
        if (cell != null) {
            data.albumid = cell.albumid;
            data.albumname = cell.albumname;
            data.albumdesc = cell.desc;
            data.albumnum = cell.albumnum;
            data.lastuploadtime = cell.lastupdatetime;
            data.owneruin = cell.uin;
            if (cell.picdata != null && !cell.picdata.isEmpty()) {
                // The album list draws lloc as the album's cover: the cover picture's url.
                PictureItem cover = FeedDataConvertHelper.toPictureItem(cell.picdata.get(0));
                if (cover != null && cover.currentUrl != null) {
                    data.lloc = cover.currentUrl.url;
                }
            }
        }
        return data;
    }

    /** An album of the server's reply to a create, modify or album-list request. */
    public static QunAlbumCacheData createFromResponse(Album album) {
        QunAlbumCacheData data = new QunAlbumCacheData();
        if (album != null) {
            data.qunid = album.qunid;
            data.albumid = album.albumid;
            data.albumname = album.name;
            data.albumdesc = album.desc;
            data.albumnum = album.total;
        }
        return data;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put("qunid", qunid);
        values.put("albumid", albumid);
        values.put("albumname", albumname);
        values.put("albumdesc", albumdesc);
        values.put("lloc", lloc);
        values.put("albumnum", Integer.valueOf(albumnum));
        values.put("lastuploadtime", Long.valueOf(lastuploadtime));
        values.put("owneruin", Long.valueOf(owneruin));
        values.put("attachinfo", attachinfo);
        values.put("is_fake", Integer.valueOf(isFake ? 1 : 0));
    }

    /** The qun album table: its columns and how a row is read back. */
    static final class Creator implements DbCacheData.DbCreator<QunAlbumCacheData> {
        @Override
        public DbCacheData.Structure[] getStructures() {
            return new DbCacheData.Structure[] {
                    new DbCacheData.Structure("qunid", "TEXT"),
                    new DbCacheData.Structure("albumid", "TEXT UNIQUE"),
                    new DbCacheData.Structure("albumname", "TEXT"),
                    new DbCacheData.Structure("albumdesc", "TEXT"),
                    new DbCacheData.Structure("lloc", "TEXT"),
                    new DbCacheData.Structure("albumnum", "INTEGER"),
                    new DbCacheData.Structure("lastuploadtime", "INTEGER"),
                    new DbCacheData.Structure("owneruin", "INTEGER"),
                    new DbCacheData.Structure("attachinfo", "TEXT"),
                    new DbCacheData.Structure("is_fake", "INTEGER")};
        }

        @Override
        public QunAlbumCacheData createFromCursor(Cursor cursor) {
            QunAlbumCacheData data = new QunAlbumCacheData();
            data.qunid = cursor.getString(cursor.getColumnIndex("qunid"));
            data.albumid = cursor.getString(cursor.getColumnIndex("albumid"));
            data.albumname = cursor.getString(cursor.getColumnIndex("albumname"));
            data.albumdesc = cursor.getString(cursor.getColumnIndex("albumdesc"));
            data.lloc = cursor.getString(cursor.getColumnIndex("lloc"));
            data.albumnum = cursor.getInt(cursor.getColumnIndex("albumnum"));
            data.lastuploadtime = cursor.getLong(cursor.getColumnIndex("lastuploadtime"));
            data.owneruin = cursor.getLong(cursor.getColumnIndex("owneruin"));
            data.attachinfo = cursor.getString(cursor.getColumnIndex("attachinfo"));
            data.isFake = cursor.getInt(cursor.getColumnIndex("is_fake")) != 0;
            return data;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    }
}
