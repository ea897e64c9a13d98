/*
 * Carries an event's time, version and title across Android Parcels. writeToParcel writes time,
 * version and title in that order, and the private Parcel constructor reads them back in the same
 * order, so the two must change together. CREATOR is a TimeEventCreator that reaches the private
 * constructor through the public two-argument one.
 */
package com.syteria.proxy.albumcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.TimeEventCreator;

/**
 * Description: 该文件用于描述事件对象
 */
public class TimeEvent implements Parcelable {

    private static final String TAG = "TimeEvent";

    public static final Parcelable.Creator<TimeEvent> CREATOR = new TimeEventCreator();

    public long time;
    /**
     * For events built with the no-argument constructor, version defaults to 1 and title to an
     * empty string; reading from a parcel replaces both.
     */
    public long version = 1;
    public String title = "";

    // Lets the creator in another package reach the private parcel constructor
    public TimeEvent(Parcel in, TimeEventCreator creator) {
        // The creator argument is never read; it only selects this public overload.
        this(in);
    }

    public TimeEvent() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    private TimeEvent(Parcel in) {
        time = in.readLong();
        version = in.readLong();
        title = in.readString();
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeLong(version);
        dest.writeString(title);
    }
}
