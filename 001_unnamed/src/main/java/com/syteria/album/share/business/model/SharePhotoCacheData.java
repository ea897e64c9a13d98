package com.syteria.album.share.business.model;

import NS_MOBILE_FEEDS.s_picdata;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.proxy.feedcomponent.model.FeedDataConvertHelper;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.image.ImageInfo;

import cooperation.qzone.model.DbCacheData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.SharePhotoCacheDataDbCreator;

/**
 * Cache row for one photo of a shared album: the photo, who uploaded it, when and where, and the
 * batch it came in. A photo picked on this device and not yet uploaded is a fake row: it carries
 * the local file and a client key until the server's list replaces it. The columns pair with the
 * ones SharePhotoCacheDataDbCreator declares and reads back.
 */
public class SharePhotoCacheData extends DbCacheData {
    public static final DbCacheData.DbCreator DB_CREATOR = new SharePhotoCacheDataDbCreator();

    /** fakeType of a row the server sent, and of a photo picked here and still uploading. */
    public static final int FAKE_TYPE_NONE = 0;
    public static final int FAKE_TYPE_UPLOADING = 1;

    private static int fakeSeq;

    public String lloc;
    public String clientkey;
    public String desc;
    /** Upload time, in seconds. */
    public long uploadtime;
    public String unikey;
    public String curkey;
    public String albumid;
    public String attachinfo;
    public int fakeType = FAKE_TYPE_NONE;
    /** The upload batch the photo belongs to. */
    public String batchKey;
    public long uploadUin;
    public String uploadName;
    /** Where the photo was uploaded from. */
    public String uploadPicLbs;
    public PictureItem picItem;

    /** The picked file of a photo still uploading. */
    public String localPath;

    // ---- what the photo lists compute while they show the row (not stored)
    public int index;
    public int position;
    public boolean titlevisible;
    public boolean isFirstOfGroup;
    public boolean isFirstOfDay;
    public String title;
    public long titleId;

    public SharePhotoCacheData() {
    }

    /** The row of a photo of the server's list. */
    public static SharePhotoCacheData createFromResponse(s_picdata pic) {
        SharePhotoCacheData data = new SharePhotoCacheData();
        if (pic == null) {
            return data;
        }
        data.lloc = pic.lloc;
        data.desc = pic.desc;
        data.uploadtime = pic.uUploadTime;
        data.unikey = pic.orglikekey;
        data.curkey = pic.curlikekey;
        data.picItem = FeedDataConvertHelper.toPictureItem(pic);
        return data;
    }

    /** The placeholder row of a picked photo, shown while it uploads into the album. */
    public static SharePhotoCacheData createFakePhoto(String albumId, ImageInfo info) {
        SharePhotoCacheData data = new SharePhotoCacheData();
        data.albumid = albumId;
        data.fakeType = FAKE_TYPE_UPLOADING;
        data.uploadtime = System.currentTimeMillis() / 1000L;
        synchronized (SharePhotoCacheData.class) {
            fakeSeq++;
            data.clientkey = "fake_" + System.currentTimeMillis() + "_" + fakeSeq;
        }
        data.lloc = data.clientkey;
        if (info != null && info.path != null) {
            data.localPath = info.path;
            PictureItem item = new PictureItem();
            PictureUrl url = new PictureUrl();
            url.url = info.path.startsWith("file://") ? info.path : "file://" + info.path;
            item.currentUrl = url;
            item.bigUrl = url;
            item.originUrl = url;
            item.localFileUrl = info.path;
            data.picItem = item;
        }
        return data;
    }

    /** True once the server holds the photo (the row came from its list). */
    public boolean isUploaded() {
        return this.fakeType == FAKE_TYPE_NONE && TextUtils.isEmpty(this.clientkey);
    }

    /** A photo picked on this device that is still shown from its file. */
    public boolean isLocalPhoto() {
        return !isUploaded() && this.localPath != null;
    }

    /** The upload day ("yyyy-MM-dd"), by which the list groups the photos. */
    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(this.uploadtime * 1000L));
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put("lloc", this.lloc);
        values.put("clientkey", this.clientkey);
        values.put("desc", this.desc);
        values.put("uploadtime", Long.valueOf(this.uploadtime));
        values.put("unikey", this.unikey);
        values.put("curkey", this.curkey);
        values.put("albumid", this.albumid);
        values.put("attachinfo", this.attachinfo);
        values.put("faketype", Integer.valueOf(this.fakeType));
        values.put("batchkey", this.batchKey);
        values.put("uploaduin", Long.valueOf(this.uploadUin));
        values.put("uploadname", this.uploadName);
        values.put("uploadlbs", this.uploadPicLbs);
        if (this.picItem != null) {
            Parcel parcel = Parcel.obtain();
            ParcelableWrapper.writeToParcel(parcel, 0, this.picItem);
            values.put("pic_data", parcel.marshall());
            parcel.recycle();
        }
    }
}
