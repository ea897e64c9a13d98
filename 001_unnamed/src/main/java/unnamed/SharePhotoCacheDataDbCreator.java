/*
 * Defines the cache table for SharePhotoCacheData and turns its rows back into objects.
 * getStructures lists fourteen columns, getVersion reports the schema version and getSortOrder
 * orders rows by upload time. createFromCursor reads each column by name. Most columns map
 * straight onto fields. pic_data instead holds a PictureItem flattened into Parcel bytes, which is
 * restored through ParcelableWrapper.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

/**
 * 数据库建表
 * 查询排序
 * 缓存实体转换
 */
public final class SharePhotoCacheDataDbCreator implements DbCacheData.DbCreator {

    @Override
    public DbCacheData.Structure[] getStructures() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2KysBH1cCcStInNu1SaqruJ/bL32qC0eckOOdiwAArj/p7QLTQ0C4IrA==",
                0);
        // lloc is the unique key here, so there is one row per lloc. pic_data is the only BLOB
        // column.
        return new DbCacheData.Structure[]{new DbCacheData.Structure("lloc", "TEXT UNIQUE"),
                new DbCacheData.Structure("clientkey", "TEXT"), new DbCacheData.Structure("desc", "TEXT"),
                new DbCacheData.Structure("uploadtime", "INTEGER"), new DbCacheData.Structure("unikey", "TEXT"),
                new DbCacheData.Structure("curkey", "TEXT"), new DbCacheData.Structure("albumid", "TEXT"),
                new DbCacheData.Structure("attachinfo", "TEXT"), new DbCacheData.Structure("faketype", "INTEGER"),
                new DbCacheData.Structure("batchkey", "TEXT"), new DbCacheData.Structure("uploaduin", "INTEGER"),
                new DbCacheData.Structure("uploadname", "TEXT"), new DbCacheData.Structure("uploadlbs", "TEXT"),
                new DbCacheData.Structure("pic_data", "BLOB")};
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2KysBH1cCcStInNu1SaqruJ/bL32qC0eckWipZJWCzXoW5/u7IN2J8KQ==",
                0);
        // Schema version for this table. Raise it together with any change to the column list
        // above.
        return 7;
    }

    @Override
    public String getSortOrder() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2KysBH1cCcStInNu1SaqruJ/bL32qC0eckZ6z2d/GKSBRc7b7Y4NjAOQ==",
                0);
        // Most recent uploadtime first: a photo at 300 is returned before one at 120.
        return "uploadtime DESC";
    }

    @Override
    public SharePhotoCacheData createFromCursor(Cursor cursor) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdA/+bLRU2Q2KysBH1cCcStInNu1SaqruJ/bL32qC0eckoyIsHKk4aBSC2BSnVnDh5tVuGu8+47Feva3x5UVZ1Jo=",
                0);
        SharePhotoCacheData data = new SharePhotoCacheData();
        data.lloc = cursor.getString(cursor.getColumnIndex("lloc"));
        data.clientkey = cursor.getString(cursor.getColumnIndex("clientkey"));
        data.desc = cursor.getString(cursor.getColumnIndex("desc"));
        data.uploadtime = cursor.getInt(cursor.getColumnIndex("uploadtime"));
        data.unikey = cursor.getString(cursor.getColumnIndex("unikey"));
        data.curkey = cursor.getString(cursor.getColumnIndex("curkey"));
        data.albumid = cursor.getString(cursor.getColumnIndex("albumid"));
        data.attachinfo = cursor.getString(cursor.getColumnIndex("attachinfo"));
        data.fakeType = cursor.getInt(cursor.getColumnIndex("faketype"));
        data.batchKey = cursor.getString(cursor.getColumnIndex("batchkey"));
        data.uploadUin = cursor.getLong(cursor.getColumnIndex("uploaduin"));
        data.uploadName = cursor.getString(cursor.getColumnIndex("uploadname"));
        // The uploadlbs column fills uploadPicLbs.
        data.uploadPicLbs = cursor.getString(cursor.getColumnIndex("uploadlbs"));
        byte[] bytes = cursor.getBlob(cursor.getColumnIndex("pic_data"));
        // A null BLOB leaves picItem unset, so rows without picture data still load.
        if (bytes != null) {
            Parcel p = Parcel.obtain();
            // After unmarshall the parcel position sits at the end of the copied bytes. It is
            // reset to 0 so that the read starts at the first byte instead of past the data.
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            data.picItem = com.syteria.common.parcelable.ParcelableWrapper.<PictureItem>readFromParcel(p);
            // The parcel came from obtain and is handed back once the item is read. Nothing uses
            // it after this line.
            p.recycle();
        }

        return data;
    }
}
