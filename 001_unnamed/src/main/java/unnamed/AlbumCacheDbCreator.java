/*
 * Describes the columns of a cached album table and rebuilds an AlbumCacheData from one row of it.
 * getStructures lists each column with its SQL type, and fromCursor reads those same column names
 * back. Plain TEXT and INTEGER values are copied straight into fields, while the BLOB columns are
 * decoded. Four BLOBs hold marshalled Parcel bytes and are unpacked with a temporary Parcel;
 * album_template goes through JceEncoder instead. A column added to getStructures must also be
 * read in fromCursor, because the two lists are matched only by column name.
 */
package unnamed;

import NS_MOBILE_MATERIAL.MaterialItem;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.ParentingAlbumData;
import com.syteria.album.business.model.TravelAlbumData;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import com.syteria.component.cache.database.DbCacheData;

public final class AlbumCacheDbCreator implements DbCacheData.DbCreator {

    @Override
    public DbCacheData.Structure[] getStructures() {

        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqCWCQwVL8Yo7rX9Dtqi4wLSTtiZTvufAG8Yi26PB4FxRix8R45us2JM=", 0);

        // albumid is UNIQUE, so each album id has at most one row. The BLOB columns hold Parcel
        // bytes (the template's, its JCE encoding) that fromCursor decodes.
        DbCacheData.Structure[] structures = new DbCacheData.Structure[]{new DbCacheData.Structure("albumname", "TEXT"), new DbCacheData.Structure("albumid", "TEXT UNIQUE"), new DbCacheData.Structure("albumtype", "INTEGER"), new DbCacheData.Structure("albumnum", "INTEGER"), new DbCacheData.Structure("uploadnum", "INTEGER"), new DbCacheData.Structure("albumrights", "INTEGER"), new DbCacheData.Structure("albumquestion", "TEXT"), new DbCacheData.Structure("albumanswer", "TEXT"), new DbCacheData.Structure("albumdesc", "TEXT"), new DbCacheData.Structure("ownerUin", "INTEGER"), new DbCacheData.Structure("sortorder", "INTEGER"), new DbCacheData.Structure("attach_info", "TEXT"), new DbCacheData.Structure("loginUin", "INTEGER"), new DbCacheData.Structure("ALBUM_WHITE_LIST", "BLOB"), new DbCacheData.Structure("album_extra_data", "BLOB"), new DbCacheData.Structure("last_refresh_time", "INTEGER"), new DbCacheData.Structure("anonymity", "INTEGER"), new DbCacheData.Structure("operatemask", "INTEGER"), new DbCacheData.Structure("birth_date_time", "INTEGER"), new DbCacheData.Structure("parentingdata", "BLOB"), new DbCacheData.Structure("traveldata", "BLOB"), new DbCacheData.Structure("album_template", "BLOB")};

        return structures;
    }

    @Override
    public String getDbName() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqCWCQwVL8Yo7rX9Dtqi4wLSTtiZTvufAG9IhT5o5ddZNPoWrSWuEdxM=", 0);

        return null;
    }

    @Override
    public AlbumCacheData fromCursor(Cursor cursor) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqCWCQwVL8Yo7rX9Dtqi4wLSTtiZTvufAGwraG5mvyOAafS0Aytle6lFz3egkYIijri7CGq1gjpVH", 0);

        // Fields are filled column by column, and getColumnIndex looks each name up on every call.
        // So the order of reads here does not need to match the order of columns in getStructures.
        AlbumCacheData data = new AlbumCacheData();
        data.albumname = cursor.getString(cursor.getColumnIndex("albumname"));
        data.albumid = cursor.getString(cursor.getColumnIndex("albumid"));
        data.albumtype = cursor.getInt(cursor.getColumnIndex("albumtype"));
        data.albumnum = cursor.getInt(cursor.getColumnIndex("albumnum"));
        data.uploadnum = cursor.getInt(cursor.getColumnIndex("uploadnum"));
        data.albumrights = cursor.getInt(cursor.getColumnIndex("albumrights"));
        data.albumquestion = cursor.getString(cursor.getColumnIndex("albumquestion"));
        data.albumanswer = cursor.getString(cursor.getColumnIndex("albumanswer"));
        data.albumdesc = cursor.getString(cursor.getColumnIndex("albumdesc"));
        // ownerUin and loginUin are read with getLong rather than getInt, so values beyond the int
        // range are kept intact.
        data.ownerUin = cursor.getLong(cursor.getColumnIndex("ownerUin"));
        data.sortorder = cursor.getInt(cursor.getColumnIndex("sortorder"));
        data.attach_info = cursor.getString(cursor.getColumnIndex("attach_info"));
        data.loginUin = cursor.getLong(cursor.getColumnIndex("loginUin"));

        // A null BLOB leaves album_white_list at whatever the AlbumCacheData constructor set.
        // Otherwise the bytes are unmarshalled into a freshly obtained Parcel, rewound to position
        // 0 so reading starts at the first written value, and the Parcel is recycled once read.
        byte[] byteArray = cursor.getBlob(cursor.getColumnIndex("ALBUM_WHITE_LIST"));
        Parcel parcel;
        if (byteArray != null) {
            parcel = Parcel.obtain();
            parcel.unmarshall(byteArray, 0, byteArray.length);
            parcel.setDataPosition(0);
            data.album_white_list = parcel.readArrayList(getClass().getClassLoader());
            parcel.recycle();
        }
        byteArray = cursor.getBlob(cursor.getColumnIndex("album_extra_data"));
        if (byteArray != null) {
            parcel = Parcel.obtain();
            parcel.unmarshall(byteArray, 0, byteArray.length);
            parcel.setDataPosition(0);
            // Both values come from one Parcel in the order they were written, so the map must be
            // read before the cover URL; swapping the two reads would misparse the bytes.
            data.busi_param = parcel.readHashMap(getClass().getClassLoader());
            data.coverUrl = (PictureUrl) ParcelableWrapper.readFromParcel(parcel);
            parcel.recycle();
        }
        data.lastRefreshTime = cursor.getLong(cursor.getColumnIndex("last_refresh_time"));
        data.anonymity = cursor.getInt(cursor.getColumnIndex("anonymity"));
        data.operatemask = cursor.getInt(cursor.getColumnIndex("operatemask"));
        data.birthDateTime = cursor.getLong(cursor.getColumnIndex("birth_date_time"));

        byteArray = cursor.getBlob(cursor.getColumnIndex("parentingdata"));
        if (byteArray != null) {
            parcel = Parcel.obtain();
            parcel.unmarshall(byteArray, 0, byteArray.length);
            parcel.setDataPosition(0);
            // readParcelable resolves the stored type through this class's class loader, and the
            // cast expects the blob to contain a ParentingAlbumData.
            data.parentingData = ((ParentingAlbumData) parcel.readParcelable(getClass().getClassLoader()));
            parcel.recycle();
        }
        byteArray = cursor.getBlob(cursor.getColumnIndex("traveldata"));
        if (byteArray != null) {
            parcel = Parcel.obtain();
            parcel.unmarshall(byteArray, 0, byteArray.length);
            parcel.setDataPosition(0);
            // Same pattern as parentingdata, for the TravelAlbumData stored in traveldata.
            data.travelData = ((TravelAlbumData) parcel.readParcelable(getClass().getClassLoader()));
            parcel.recycle();
        }
        data.albumTemplate = JceEncoder.decode(MaterialItem.class, cursor.getBlob(cursor.getColumnIndex("album_template")));
        // A decoded template marks the album as individual (individual = 1) and attaches the
        // TemplateData from AlbumCacheData.TemplateData.named(). When no template is decoded, both
        // fields keep their constructor defaults.
        if (data.albumTemplate != null) {
            data.individual = 1;
            data.albumTemplateData = AlbumCacheData.TemplateData.named();
        }
        return data;
    }

    @Override
    public int getVersion() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqCWCQwVL8Yo7rX9Dtqi4wLSTtiZTvufAG5szqMLyC9jonivA/P4xVL0=", 0);
        return 13;
    }
}
