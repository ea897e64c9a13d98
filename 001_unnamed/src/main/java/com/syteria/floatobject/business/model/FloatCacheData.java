package com.syteria.floatobject.business.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.component.cache.database.DbCacheData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FloatCacheDataCreator;

/**
 * A floating decoration a user's space shows over its feed (petals, snow, balloons...): its id,
 * the pictures that float (vecView), how many float, how fast they move and swing, how far they
 * turn, their sizes and the edge they enter from. One row per user; the row keeps the data
 * parcelled in the order FloatCacheDataCreator reads it.
 */
public class FloatCacheData extends DbCacheData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new FloatCacheDataCreator();

    public static final String UIN = "uin";
    public static final String DATA = "data";

    public static final DbCacheData.DbCreator<FloatCacheData> DB_CREATOR = new DbCacheData.DbCreator<FloatCacheData>() {
        @Override
        public DbCacheData.Structure[] getStructure() {
            return new DbCacheData.Structure[]{
                new DbCacheData.Structure(UIN, "INTEGER UNIQUE"),
                new DbCacheData.Structure(DATA, "BLOB")};
        }

        @Override
        public FloatCacheData createFromCursor(Cursor cursor) {
            byte[] bytes = cursor.getBlob(cursor.getColumnIndex(DATA));
            if (bytes == null) {
                FloatCacheData data = new FloatCacheData();
                data.uin = cursor.getLong(cursor.getColumnIndex(UIN));
                return data;
            }
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                return new FloatCacheDataCreator().readFloatCacheData(parcel);
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    /** Edges the pictures enter from. */
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;

    public long uin;
    public String strId;
    /** Distance a picture moves per frame. */
    public float fSpeed;
    /** Largest swing to either side, in degrees. */
    public int iMaxAngle;
    /** How many pictures float at once. */
    public int iCount;
    /** Degrees a picture swings per frame. */
    public float fAngleSpeed;
    /** The point of the picture it swings about. */
    public int iRotationX;
    public int iRotationY;
    /** Smallest and largest size of a picture, in percent of its own size. */
    public int iMaxSize;
    public int iMinSize;
    public int iDirection = DIRECTION_TOP;
    public String strThumbUrl;
    /** The pictures that float (their urls). */
    public ArrayList vecView = new ArrayList();
    public Map mapExtInfo = new HashMap();

    public FloatCacheData() {
    }

    /** The url of the picture that floats: the first of vecView, else the thumbnail. */
    public String getImageUrl() {
        if (this.vecView != null) {
            for (Object view : this.vecView) {
                if (view instanceof String && ((String) view).length() > 0) {
                    return (String) view;
                }
            }
        }
        return this.strThumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes in the order FloatCacheDataCreator reads. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.uin);
        parcel.writeString(this.strId);
        parcel.writeFloat(this.fSpeed);
        parcel.writeInt(this.iMaxAngle);
        parcel.writeInt(this.iCount);
        parcel.writeFloat(this.fAngleSpeed);
        parcel.writeInt(this.iRotationX);
        parcel.writeInt(this.iRotationY);
        parcel.writeInt(this.iMaxSize);
        parcel.writeInt(this.iMinSize);
        parcel.writeInt(this.iDirection);
        parcel.writeString(this.strThumbUrl);
        parcel.writeList(this.vecView);
        parcel.writeMap(this.mapExtInfo);
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(UIN, Long.valueOf(this.uin));
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        values.put(DATA, parcel.marshall());
        parcel.recycle();
    }
}
