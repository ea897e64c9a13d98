// Stand-in for the host messenger app's model of where a local picture was taken.
package cooperation.qzone.model;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Parcel;
import android.os.Parcelable;

public class GpsInfo4LocalImage implements Parcelable {
    public float latitude;
    public float longitude;
    public int gpsType;

    public GpsInfo4LocalImage(double latitude, double longitude) {
        this.latitude = (float) latitude;
        this.longitude = (float) longitude;
    }

    /** The position of a location protocol struct (millionths of a degree), with its kind. */
    public static GpsInfo4LocalImage createFrom(GPS_V2 gps) {
        if (gps == null) {
            return null;
        }
        GpsInfo4LocalImage info = new GpsInfo4LocalImage(gps.iLat, gps.iLon);
        info.gpsType = gps.eType;
        return info;
    }

    public GpsInfo4LocalImage(Parcel in) {
        latitude = in.readFloat();
        longitude = in.readFloat();
        gpsType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeInt(gpsType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GpsInfo4LocalImage> CREATOR = new Creator<GpsInfo4LocalImage>() {
        @Override
        public GpsInfo4LocalImage createFromParcel(Parcel in) {
            return new GpsInfo4LocalImage(in);
        }

        @Override
        public GpsInfo4LocalImage[] newArray(int size) {
            return new GpsInfo4LocalImage[size];
        }
    };
}
