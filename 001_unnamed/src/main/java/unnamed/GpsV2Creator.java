/*
 * Rebuilds a GpsV2 from four parcel ints.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.lbs.business.model.GpsV2;

/**
 * Parcelable creator of GpsV2: writeToParcel writes type, altitude, latitude, longitude.
 */
public class GpsV2Creator implements Parcelable.Creator {

    @Override
    public GpsV2 createFromParcel(Parcel in) {
        int type = in.readInt();
        int altitude = in.readInt();
        int latitude = in.readInt();
        int longitude = in.readInt();
        // The constructor takes latitude and longitude first, so the values read in parcel order
        // are reordered here.
        return new GpsV2(latitude, longitude, type, altitude);
    }

    @Override
    public GpsV2[] newArray(int size) {
        return new GpsV2[size];
    }
}
