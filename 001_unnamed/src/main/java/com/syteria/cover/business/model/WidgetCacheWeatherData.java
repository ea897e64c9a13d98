package com.syteria.cover.business.model;

import LBS_V2_PROTOCOL.WeatherInfo_V2;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;

import cooperation.qzone.model.GpsInfo4LocalImage;

/**
 * Cache row of a weather: the weather itself (parcelled), and what it belongs to. The current
 * weather of the widget has WIDGET_FLAG 0; the weathers of photos (found by where and when the
 * photo was shot) have WIDGET_FLAG 1.
 */
public class WidgetCacheWeatherData extends DbCacheData {
    public static final String WIDGET_FLAG = "widget_flag";
    public static final String LATITUDE = "latitude";
    public static final String LONGTITUDE = "longtitude";
    public static final String GPSTYPE = "gpstype";
    public static final String SHOOT_TIME = "shoot_time";
    public static final String TIMESTAMP = "timestamp";
    public static final String VALID_SECONDS = "valid_seconds";
    public static final String WEATHER_DATA = "weather_data";

    public static final int FLAG_CURRENT = 0;
    public static final int FLAG_PHOTO = 1;
    /** How long a weather stays valid when the server names no time, in seconds. */
    public static final int DEFAULT_VALID_SECONDS = 3600;

    public static final DbCacheData.DbCreator<WidgetCacheWeatherData> DB_CREATOR = new DbCacheData.DbCreator<WidgetCacheWeatherData>() {
        @Override
        public cooperation.qzone.model.DbCacheData.Structure[] getStructure() {
            return new DbCacheData.Structure[]{
                new DbCacheData.Structure(WIDGET_FLAG, "INTEGER"),
                new DbCacheData.Structure(LATITUDE, "REAL"),
                new DbCacheData.Structure(LONGTITUDE, "REAL"),
                new DbCacheData.Structure(GPSTYPE, "INTEGER"),
                new DbCacheData.Structure(SHOOT_TIME, "INTEGER"),
                new DbCacheData.Structure(TIMESTAMP, "INTEGER"),
                new DbCacheData.Structure(VALID_SECONDS, "INTEGER"),
                new DbCacheData.Structure(WEATHER_DATA, "BLOB")};
        }

        @Override
        public WidgetCacheWeatherData createFromCursor(Cursor cursor) {
            WidgetCacheWeatherData data = new WidgetCacheWeatherData();
            data.widgetFlag = cursor.getInt(cursor.getColumnIndex(WIDGET_FLAG));
            data.latitude = cursor.getFloat(cursor.getColumnIndex(LATITUDE));
            data.longtitude = cursor.getFloat(cursor.getColumnIndex(LONGTITUDE));
            data.gpstype = cursor.getInt(cursor.getColumnIndex(GPSTYPE));
            data.shootTime = cursor.getLong(cursor.getColumnIndex(SHOOT_TIME));
            data.timestamp = cursor.getInt(cursor.getColumnIndex(TIMESTAMP));
            data.validSeconds = cursor.getInt(cursor.getColumnIndex(VALID_SECONDS));
            byte[] bytes = cursor.getBlob(cursor.getColumnIndex(WEATHER_DATA));
            if (bytes != null) {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                data.weatherData = new WidgetWeatherData(parcel);
                parcel.recycle();
            }
            return data;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    public int widgetFlag = FLAG_CURRENT;
    public float latitude;
    public float longtitude;
    public int gpstype;
    /** When the photo was shot (photo weathers). */
    public long shootTime;
    /** When the weather was stored, in seconds. */
    public int timestamp;
    /** How long the weather stays valid after timestamp, in seconds. */
    public int validSeconds = DEFAULT_VALID_SECONDS;
    public WidgetWeatherData weatherData;

    public WidgetCacheWeatherData() {
    }

    /** The weather the server sent for the current place. */
    public static WidgetWeatherData createFromResponse(WeatherInfo_V2 info) {
        if (info == null || info.iRet < 0) {
            return null;
        }
        WidgetWeatherData data = new WidgetWeatherData();
        data.updateTime = (int) (System.currentTimeMillis() / 1000L);
        return data;
    }

    /** The widget's current weather, stamped now. */
    public static WidgetCacheWeatherData createFromBusinessData(WidgetWeatherData data) {
        WidgetCacheWeatherData cache = new WidgetCacheWeatherData();
        cache.widgetFlag = FLAG_CURRENT;
        cache.weatherData = data;
        cache.timestamp = (int) (System.currentTimeMillis() / 1000L);
        if (data != null && data.cacheTime > 0) {
            cache.validSeconds = (int) data.cacheTime;
        }
        return cache;
    }

    /** The weather of a photo shot at the given place and time. */
    public static WidgetCacheWeatherData createFromBusinessData(WidgetWeatherData data, GpsInfo4LocalImage gps, long shootTime) {
        WidgetCacheWeatherData cache = createFrom(gps, shootTime);
        cache.weatherData = data;
        cache.timestamp = (int) (System.currentTimeMillis() / 1000L);
        if (data != null && data.cacheTime > 0) {
            cache.validSeconds = (int) data.cacheTime;
        }
        return cache;
    }

    /** A row that names a place and time only: the key a photo's weather is looked up by. */
    public static WidgetCacheWeatherData createFrom(GpsInfo4LocalImage gps, long shootTime) {
        WidgetCacheWeatherData cache = new WidgetCacheWeatherData();
        cache.widgetFlag = FLAG_PHOTO;
        if (gps != null) {
            cache.latitude = gps.latitude;
            cache.longtitude = gps.longitude;
            cache.gpstype = gps.gpsType;
        }
        cache.shootTime = shootTime;
        return cache;
    }

    public static WidgetWeatherData convertToBusinessData(WidgetCacheWeatherData cache) {
        return cache != null ? cache.weatherData : null;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(WIDGET_FLAG, Integer.valueOf(this.widgetFlag));
        values.put(LATITUDE, Float.valueOf(this.latitude));
        values.put(LONGTITUDE, Float.valueOf(this.longtitude));
        values.put(GPSTYPE, Integer.valueOf(this.gpstype));
        values.put(SHOOT_TIME, Long.valueOf(this.shootTime));
        values.put(TIMESTAMP, Integer.valueOf(this.timestamp));
        values.put(VALID_SECONDS, Integer.valueOf(this.validSeconds));
        if (this.weatherData != null) {
            Parcel parcel = Parcel.obtain();
            this.weatherData.writeToParcel(parcel, 0);
            values.put(WEATHER_DATA, parcel.marshall());
            parcel.recycle();
        }
    }
}
