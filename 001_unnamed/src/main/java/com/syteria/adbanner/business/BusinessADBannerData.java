package com.syteria.adbanner.business;

import NS_MOBILE_AD_BANNER.MultiBanner;
import NS_MOBILE_AD_BANNER.QueryADBannerUnit;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.syteria.component.cache.database.DbCacheData;

import java.util.ArrayList;

import unnamed.BusinessADBannerDataCreator;

/**
 * One ad banner the server asked to show (on the feed, cover store, detail page or seal screens):
 * its kind, id, time range, picture, where a click leads and the report data of its clicks. It
 * travels in bundles (Parcelable) and is kept in the banner caches (one row per banner, the banner
 * parcelled into a blob).
 */
public class BusinessADBannerData extends DbCacheData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BusinessADBannerDataCreator();

    public static final String COLUMN_AD_ID = "ad_id";
    public static final String COLUMN_DATA = "data";

    public static final DbCacheData.DbCreator<BusinessADBannerData> DB_CREATOR = new DbCacheData.DbCreator<BusinessADBannerData>() {
        @Override
        public cooperation.qzone.model.DbCacheData.Structure[] getStructure() {
            return new DbCacheData.Structure[]{
                new DbCacheData.Structure(COLUMN_AD_ID, "INTEGER"),
                new DbCacheData.Structure(COLUMN_DATA, "BLOB")};
        }

        @Override
        public BusinessADBannerData createFromCursor(Cursor cursor) {
            byte[] bytes = cursor.getBlob(cursor.getColumnIndex(COLUMN_DATA));
            if (bytes == null) {
                BusinessADBannerData data = new BusinessADBannerData();
                data.iAdID = cursor.getInt(cursor.getColumnIndex(COLUMN_AD_ID));
                return data;
            }
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                return new BusinessADBannerData(parcel);
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    /** Kind of banner (2 feed header, 3 top banner, 4 not shown, 5 hot banner, others posted). */
    public int eAdType;
    public int iAdID;
    /** Show time range, in seconds. */
    public int iTimeBegin;
    public int iTimeEnd;
    public int iTraceID;
    public String strJmpUrl;
    public String strPicUrl;
    /** The picture, as the seal screens name it; the same url as strPicUrl. */
    public String imageUrl;
    public String schemeUrl;
    public int priority;
    public String report_info;
    /** Trace of the banner in the ad report system (exposure and click reports). */
    public String strTraceInfo;
    public boolean hasCloseButton = true;
    public String description;
    /** Text of the banner's button. */
    public String btText;
    /** 0 for a plain ad banner. */
    public int type;
    /** The live rooms of a live-video banner. */
    public ArrayList<MultiBanner> multibanner;

    public BusinessADBannerData() {
    }

    public BusinessADBannerData(QueryADBannerUnit unit) {
        if (unit == null) {
            return;
        }
        this.eAdType = unit.eAdType;
        this.iAdID = unit.iAdID;
        if (unit.sShowTimeRange != null) {
            this.iTimeBegin = unit.sShowTimeRange.iTimeBegin;
            this.iTimeEnd = unit.sShowTimeRange.iTimeEnd;
        }
        this.iTraceID = unit.iTraceID;
        this.strJmpUrl = unit.strJmpUrl;
        this.strPicUrl = unit.strPicUrl;
        this.imageUrl = unit.strPicUrl;
        this.schemeUrl = unit.strSchemeUrl;
        this.priority = unit.priority;
        this.report_info = unit.report_info;
        this.hasCloseButton = unit.noCloseButton == 0;
    }

    /** Reads a banner in the order writeToParcel wrote it. */
    public BusinessADBannerData(Parcel parcel) {
        this.eAdType = parcel.readInt();
        this.iAdID = parcel.readInt();
        this.iTimeBegin = parcel.readInt();
        this.iTimeEnd = parcel.readInt();
        this.iTraceID = parcel.readInt();
        this.strJmpUrl = parcel.readString();
        this.strPicUrl = parcel.readString();
        this.imageUrl = parcel.readString();
        this.schemeUrl = parcel.readString();
        this.priority = parcel.readInt();
        this.report_info = parcel.readString();
        this.strTraceInfo = parcel.readString();
        this.hasCloseButton = parcel.readInt() != 0;
        this.description = parcel.readString();
        this.btText = parcel.readString();
        this.type = parcel.readInt();
        byte[] banners = parcel.createByteArray();
        if (banners != null) {
            ArrayList<MultiBanner> template = new ArrayList<MultiBanner>();
            template.add(new MultiBanner());
            JceInputStream in = new JceInputStream(banners);
            this.multibanner = (ArrayList<MultiBanner>) in.read(template, 0, false);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.eAdType);
        parcel.writeInt(this.iAdID);
        parcel.writeInt(this.iTimeBegin);
        parcel.writeInt(this.iTimeEnd);
        parcel.writeInt(this.iTraceID);
        parcel.writeString(this.strJmpUrl);
        parcel.writeString(this.strPicUrl);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.schemeUrl);
        parcel.writeInt(this.priority);
        parcel.writeString(this.report_info);
        parcel.writeString(this.strTraceInfo);
        parcel.writeInt(this.hasCloseButton ? 1 : 0);
        parcel.writeString(this.description);
        parcel.writeString(this.btText);
        parcel.writeInt(this.type);
        // the live rooms are protocol structs: they travel in their own encoding
        if (this.multibanner != null) {
            JceOutputStream out = new JceOutputStream();
            out.write(this.multibanner, 0);
            parcel.writeByteArray(out.toByteArray());
        } else {
            parcel.writeByteArray(null);
        }
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(COLUMN_AD_ID, Integer.valueOf(this.iAdID));
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        values.put(COLUMN_DATA, parcel.marshall());
        parcel.recycle();
    }
}
