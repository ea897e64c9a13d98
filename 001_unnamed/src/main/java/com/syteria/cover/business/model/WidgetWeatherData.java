package com.syteria.cover.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.WidgetForcastCreator;

/**
 * The weather the cover's weather widget shows: today's weather code and temperature, the air
 * (PM2.5), the city and date, the next days' forecasts, and how long the data stays valid.
 */
public class WidgetWeatherData implements Parcelable {
    public static final Parcelable.Creator<WidgetWeatherData> CREATOR = new Parcelable.Creator<WidgetWeatherData>() {
        @Override
        public WidgetWeatherData createFromParcel(Parcel parcel) {
            return new WidgetWeatherData(parcel);
        }

        @Override
        public WidgetWeatherData[] newArray(int size) {
            return new WidgetWeatherData[size];
        }
    };

    /** Weather code, an index into the widget's weather descriptions and icons. */
    public int weather;
    /** 1 by day, 0 by night: picks the day or night icon of the weather. */
    public int dayTime = 1;
    /** Current temperature, in degrees Celsius. */
    public int tempCurr;
    /** PM2.5 index; negative when unknown. */
    public int pm25 = -1;
    /** Text of the air quality, shown instead of the index when set. */
    public String airQualityText;
    public String date;
    public String city;
    /** How long the data stays valid, in seconds; 0 for the widget's default. */
    public long cacheTime;
    /** When the data was made, in seconds. */
    public int updateTime;
    public String bgUrl;
    public ArrayList<Forcast> forecasts = new ArrayList<Forcast>();

    /** One day of the forecast. */
    public static class Forcast implements Parcelable {
        public static final Parcelable.Creator CREATOR = new WidgetForcastCreator();

        public int high;
        public int low;
        /** Weather code of the day. */
        public int code;
        public int windSpeed;
        public int humidity;
        public String date;

        @Override
        public int describeContents() {
            return 0;
        }

        /** Writes in the order WidgetForcastCreator reads. */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.high);
            parcel.writeInt(this.low);
            parcel.writeInt(this.code);
            parcel.writeInt(this.windSpeed);
            parcel.writeInt(this.humidity);
            parcel.writeString(this.date);
        }
    }

    public WidgetWeatherData() {
    }

    public WidgetWeatherData(Parcel parcel) {
        this.weather = parcel.readInt();
        this.dayTime = parcel.readInt();
        this.tempCurr = parcel.readInt();
        this.pm25 = parcel.readInt();
        this.airQualityText = parcel.readString();
        this.date = parcel.readString();
        this.city = parcel.readString();
        this.cacheTime = parcel.readLong();
        this.updateTime = parcel.readInt();
        this.bgUrl = parcel.readString();
        this.forecasts = parcel.readArrayList(Forcast.class.getClassLoader());
        if (this.forecasts == null) {
            this.forecasts = new ArrayList<Forcast>();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.weather);
        parcel.writeInt(this.dayTime);
        parcel.writeInt(this.tempCurr);
        parcel.writeInt(this.pm25);
        parcel.writeString(this.airQualityText);
        parcel.writeString(this.date);
        parcel.writeString(this.city);
        parcel.writeLong(this.cacheTime);
        parcel.writeInt(this.updateTime);
        parcel.writeString(this.bgUrl);
        parcel.writeList(this.forecasts);
    }

    /** True once the data is older than its validity (the default when it names none). */
    public boolean isExpired(long defaultValidSeconds) {
        long valid = this.cacheTime > 0 ? this.cacheTime : defaultValidSeconds;
        long now = System.currentTimeMillis() / 1000L;
        return now - this.updateTime > valid;
    }
}
