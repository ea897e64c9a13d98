/*
 * Holds one user's firecracker display settings as a cacheable, parcelable record keyed by uin.
 * createFromResponse copies a protocol FireCrackerInfo into a new instance. writeTo stores the uin
 * in its own column and marshals the whole object through ParcelableWrapper into a blob column.
 * DB_CREATOR is the matching creator declared for this type. The parcelled fields, including those
 * of the nested MarginData, carry the NeedParcel marker.
 */
package com.syteria.firecracker;

import MOBILE_QZMALL_PROTOCOL.FireCrackerInfo;

import android.content.ContentValues;
import android.os.Parcel;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.FireCrackerDbCreator;

public class FireCrackerData extends DbCacheData implements SmartParcelable {
    /**
     * The column names and SQL type strings below describe the table that writeTo fills.
     */
    public static final int VERSION = 3;
    public static final String FIRE_CRACKER_DATA = "firecracker_data";
    public static final String TYPE_FIRE_CRACKER_DATA = "BLOB";
    public static final String UIN = "uin";
    /**
     * The uin column is declared UNIQUE, so the table can hold at most one row per uin.
     */
    public static final String TYPE_UIN = "INTEGER UNIQUE";
    public static final DbCacheData.DbCreator<FireCrackerData> DB_CREATOR = new FireCrackerDbCreator();

    @NeedParcel
    public boolean bShow;
    @NeedParcel
    public String strFireCrackerUrl;
    @NeedParcel
    public MarginData stMargin;
    @NeedParcel
    public long uiFontSize;
    @NeedParcel
    public String strFontColor;
    @NeedParcel
    public long uiLikeCount;
    @NeedParcel
    public String strJumpUrl;
    @NeedParcel
    public long uin;
    @NeedParcel
    public long uiFrameIntervalMs;
    @NeedParcel
    public long uiLevel;
    @NeedParcel
    public long uiLoopIntervalMs;
    @NeedParcel
    public long uiReason;

    public FireCrackerData() {
        // Naming the class forces it to load when the flag is set; the returned name is discarded
        // and no field depends on it.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // The strings start empty rather than null, so a freshly built instance is safe for string
        // calls, and bShow defaults to true.
        this.bShow = true;
        this.strJumpUrl = "";
        this.strFireCrackerUrl = "";
        this.strFontColor = "";
    }

    /**
     * Returns null when info is null. Otherwise every scalar field is copied, and stMargin is
     * always a new MarginData, left all zeros when info has no margin. A result from here
     * therefore never has a null stMargin, though its strings can still be null if info holds
     * nulls.
     */
    public static FireCrackerData createFromResponse(long uin, FireCrackerInfo info) {
        FireCrackerData fireCrackerData = null;
        if (info != null) {
            fireCrackerData = new FireCrackerData();
            fireCrackerData.uin = uin;
            fireCrackerData.bShow = info.bShow;
            fireCrackerData.uiFontSize = info.uiFontSize;
            fireCrackerData.strFireCrackerUrl = info.strFireCrackerUrl;
            fireCrackerData.strFontColor = info.strFontColor;
            fireCrackerData.strJumpUrl = info.strJumpUrl;
            fireCrackerData.uiFrameIntervalMs = info.uiFrameIntervalMs;
            fireCrackerData.uiLevel = info.uiLevel;
            fireCrackerData.uiLoopIntervalMs = info.uiLoopIntervalMs;
            fireCrackerData.uiLikeCount = info.uiLikeCount;
            fireCrackerData.uiReason = info.uiReason;
            fireCrackerData.stMargin = new MarginData();
            if (info.stMargin != null) {
                fireCrackerData.stMargin.iBottom = info.stMargin.iBottom;
                fireCrackerData.stMargin.iLeft = info.stMargin.iLeft;
                fireCrackerData.stMargin.iRight = info.stMargin.iRight;
                fireCrackerData.stMargin.iTop = info.stMargin.iTop;
                fireCrackerData.stMargin.iToRightBorderMargin = info.stMargin.iToRightBorderMargin;
                fireCrackerData.stMargin.iToTopBorderMargin = info.stMargin.iToTopBorderMargin;
            }
        }
        return fireCrackerData;
    }

    @Override
    public void writeTo(ContentValues values) {
        // The uin gets its own column so rows can be found by it; the blob below also holds every
        // parcelled field, uin included.
        values.put("uin", Long.valueOf(this.uin));
        Parcel parcel = Parcel.obtain();
        parcel.setDataPosition(0);
        ParcelableWrapper.writeParcel(parcel, 0, this);
        // The bytes are taken before recycle, because the Parcel goes back to the pool and must
        // not be read after that.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        values.put(FIRE_CRACKER_DATA, bytes);
    }

    /**
     * Six integer offsets copied from the protocol margin; FireCrackerWidget halves each one
     * before converting it from dp to pixels.
     */
    public static class MarginData implements SmartParcelable {
        @NeedParcel
        public int iBottom;
        @NeedParcel
        public int iLeft;
        @NeedParcel
        public int iRight;
        @NeedParcel
        public int iTop;
        @NeedParcel
        public int iToRightBorderMargin;
        @NeedParcel
        public int iToTopBorderMargin;

        public MarginData() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
