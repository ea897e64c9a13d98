/*
 * Carries the flower widget's picture url and its care values with their maxima across processes
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so adding or moving a field means changing both together. equals and hashCode
 * compare the content but leave out the update time, so data made at different times can still
 * compare equal.
 */
package com.syteria.cover.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.WidgetFlowerDataCreator;

/**
 * The flower the cover's flower widget shows: its picture and its four care values (sunshine,
 * water, love, nutrition), each with the most it can reach.
 */
public class WidgetFlowerData implements Parcelable {
    /**
     * Declared with the raw type; Android finds this static field by its name when it rebuilds
     * instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new WidgetFlowerDataCreator();

    public String iconUrl;
    public int sunshine;
    public int sunshineMax;
    public int water;
    public int waterMax;
    public int love;
    public int loveMax;
    public int nutrition;
    public int nutritionMax;
    /** When the data was made, in seconds. */
    public int updateTime;

    public WidgetFlowerData() {
    }

    /**
     * Reads one string and then nine ints, mirroring writeToParcel; reading them out of order
     * would shift every later value into the wrong field.
     */
    public WidgetFlowerData(Parcel parcel) {
        this.iconUrl = parcel.readString();
        this.sunshine = parcel.readInt();
        this.sunshineMax = parcel.readInt();
        this.water = parcel.readInt();
        this.waterMax = parcel.readInt();
        this.love = parcel.readInt();
        this.loveMax = parcel.readInt();
        this.nutrition = parcel.readInt();
        this.nutritionMax = parcel.readInt();
        this.updateTime = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.iconUrl);
        parcel.writeInt(this.sunshine);
        parcel.writeInt(this.sunshineMax);
        parcel.writeInt(this.water);
        parcel.writeInt(this.waterMax);
        parcel.writeInt(this.love);
        parcel.writeInt(this.loveMax);
        parcel.writeInt(this.nutrition);
        parcel.writeInt(this.nutritionMax);
        parcel.writeInt(this.updateTime);
    }

    /** Same picture and values; the update time is not compared. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WidgetFlowerData)) {
            return false;
        }
        WidgetFlowerData data = (WidgetFlowerData) other;
        return (this.iconUrl == null ? data.iconUrl == null : this.iconUrl.equals(data.iconUrl))
            && this.sunshine == data.sunshine && this.sunshineMax == data.sunshineMax
            && this.water == data.water && this.waterMax == data.waterMax
            && this.love == data.love && this.loveMax == data.loveMax
            && this.nutrition == data.nutrition && this.nutritionMax == data.nutritionMax;
    }

    @Override
    public int hashCode() {
        // Hashes the url and the four current values only, leaving out the maxima and the update
        // time, so objects that are equal always hash alike. With a null url and values 1, 2, 3
        // and 4 the steps give 1, 33, 1026 and then 31810.
        int hash = this.iconUrl != null ? this.iconUrl.hashCode() : 0;
        hash = hash * 31 + this.sunshine;
        hash = hash * 31 + this.water;
        hash = hash * 31 + this.love;
        return hash * 31 + this.nutrition;
    }
}
