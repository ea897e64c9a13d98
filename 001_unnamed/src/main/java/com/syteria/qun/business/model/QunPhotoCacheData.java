package com.syteria.qun.business.model;

import NS_MOBILE_FEEDS.s_picdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.NetImageInfo;

/**
 * A photo of a group (qun) album, as the album's photo list and the viewer show it. A photo being
 * uploaded is shown as a "fake" photo: no lloc from the server yet, its picture taken from the
 * local file (or the net image it is copied from). One row per photo in the qun photo table,
 * the picture kept as a Parcel blob.
 */
public class QunPhotoCacheData extends DbCacheData {
    public static final DbCacheData.DbCreator<QunPhotoCacheData> DB_CREATOR = new Creator();

    public String qunid = "";
    public String albumid = "";
    /** The photo's id on the server; empty for a fake photo. */
    public String lloc = "";
    public String desc = "";
    public String unikey = "";
    public String curkey = "";
    /** The upload time, in seconds. */
    public long uploadtime;
    public String attachinfo = "";
    public PictureItem picItem;
    /** For a fake photo, the local file or url it comes from. */
    public String localPath;
    public boolean fake;

    /** Position in the shown list, and whether the day header shows above it (not stored). */
    public int index;
    public boolean timevisible;

    public QunPhotoCacheData() {
    }

    /** A photo of the server's reply; null for none. */
    public static QunPhotoCacheData createFromResponse(s_picdata picData) {
        if (picData == null) {
            return null;
        }
        QunPhotoCacheData data = new QunPhotoCacheData();
        data.lloc = picData.lloc;
        data.desc = picData.desc;
        data.uploadtime = picData.uUploadTime;
        data.unikey = picData.orglikekey;
        data.curkey = picData.curlikekey;
        data.picItem = FeedDataConvertHelper.toPictureItem(picData);
        return data;
    }

    /** A photo of the group album being uploaded from a local image. */
    public static QunPhotoCacheData createFakePhoto(String qunId, String albumId, ImageInfo image) {
        QunPhotoCacheData data = newFake(qunId, albumId);
        if (image != null) {
            data.localPath = image.path;
            data.picItem = pictureOf(image.path, image.path);
        }
        return data;
    }

    /** A photo of the group album being copied from a net image (e.g. from another album). */
    public static QunPhotoCacheData createFakePhoto(String qunId, String albumId, NetImageInfo image) {
        QunPhotoCacheData data = newFake(qunId, albumId);
        if (image != null) {
            data.localPath = image.bigUrl;
            data.picItem = pictureOf(image.smallUrl, image.bigUrl);
        }
        return data;
    }

    private static QunPhotoCacheData newFake(String qunId, String albumId) {
        QunPhotoCacheData data = new QunPhotoCacheData();
        data.qunid = qunId;
        data.albumid = albumId;
        data.fake = true;
        data.uploadtime = System.currentTimeMillis() / 1000L;
        return data;
    }

    private static PictureItem pictureOf(String smallUrl, String bigUrl) {
        PictureItem item = new PictureItem();
        item.smallUrl = urlOf(smallUrl);
        item.currentUrl = urlOf(smallUrl);
        item.bigUrl = urlOf(bigUrl);
        item.originUrl = urlOf(bigUrl);
        return item;
    }

    private static PictureUrl urlOf(String url) {
        PictureUrl pictureUrl = new PictureUrl();
        pictureUrl.url = url;
        return pictureUrl;
    }

    /** True while the photo is being uploaded (the server has not given it an id). */
    public boolean isFake() {
        return fake || TextUtils.isEmpty(lloc);
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put("qunid", qunid);
        values.put("albumid", albumid);
        values.put("lloc", lloc);
        values.put("desc", desc);
        values.put("unikey", unikey);
        values.put("curkey", curkey);
        values.put("uploadtime", Long.valueOf(uploadtime));
        values.put("attachinfo", attachinfo);
        values.put("local_path", localPath);
        values.put("fake", Integer.valueOf(fake ? 1 : 0));
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(picItem, 0);
            values.put("pic_data", parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    /** The qun photo table: its columns and how a row is read back. */
    static final class Creator implements DbCacheData.DbCreator<QunPhotoCacheData> {
        @Override
        public DbCacheData.Structure[] getStructures() {
            return new DbCacheData.Structure[] {
                    new DbCacheData.Structure("qunid", "TEXT"),
                    new DbCacheData.Structure("albumid", "TEXT"),
                    new DbCacheData.Structure("lloc", "TEXT"),
                    new DbCacheData.Structure("desc", "TEXT"),
                    new DbCacheData.Structure("unikey", "TEXT"),
                    new DbCacheData.Structure("curkey", "TEXT"),
                    new DbCacheData.Structure("uploadtime", "INTEGER"),
                    new DbCacheData.Structure("attachinfo", "TEXT"),
                    new DbCacheData.Structure("local_path", "TEXT"),
                    new DbCacheData.Structure("fake", "INTEGER"),
                    new DbCacheData.Structure("pic_data", "BLOB")};
        }

        @Override
        public QunPhotoCacheData createFromCursor(Cursor cursor) {
            QunPhotoCacheData data = new QunPhotoCacheData();
            data.qunid = cursor.getString(cursor.getColumnIndex("qunid"));
            data.albumid = cursor.getString(cursor.getColumnIndex("albumid"));
            data.lloc = cursor.getString(cursor.getColumnIndex("lloc"));
            data.desc = cursor.getString(cursor.getColumnIndex("desc"));
            data.unikey = cursor.getString(cursor.getColumnIndex("unikey"));
            data.curkey = cursor.getString(cursor.getColumnIndex("curkey"));
            data.uploadtime = cursor.getLong(cursor.getColumnIndex("uploadtime"));
            data.attachinfo = cursor.getString(cursor.getColumnIndex("attachinfo"));
            data.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
            data.fake = cursor.getInt(cursor.getColumnIndex("fake")) != 0;
            byte[] blob = cursor.getBlob(cursor.getColumnIndex("pic_data"));
            if (blob != null) {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.unmarshall(blob, 0, blob.length);
                    parcel.setDataPosition(0);
                    data.picItem = parcel.readParcelable(PictureItem.class.getClassLoader());
                } finally {
                    parcel.recycle();
                }
            }
            return data;
        }

        @Override
        public String getSortOrder() {
            return "uploadtime DESC";
        }

        @Override
        public int getVersion() {
            return 1;
        }
    }
}
