// Stand-in for the host messenger app's model of when and where a local picture was taken, read
// from the picture's EXIF data.
package cooperation.qzone.model;

import android.media.ExifInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocalImageShootInfo implements Parcelable {
    public GpsInfo4LocalImage gpsInfo;
    /** When the picture was taken, in milliseconds (0 when unknown). */
    public long captureTime;
    public long shootTime;

    public LocalImageShootInfo() {
    }

    /** The shoot info of the picture file; null when the file has neither position nor time. */
    public static LocalImageShootInfo create(String path) {
        if (path == null) {
            return null;
        }
        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            return null;
        }
        LocalImageShootInfo info = new LocalImageShootInfo();
        float[] latLong = new float[2];
        if (exif.getLatLong(latLong)) {
            info.gpsInfo = new GpsInfo4LocalImage(latLong[0], latLong[1]);
        }
        String time = exif.getAttribute(ExifInterface.TAG_DATETIME);
        if (time != null) {
            try {
                info.captureTime = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(time).getTime();
                info.shootTime = info.captureTime;
            } catch (ParseException e) {
                // an unreadable time counts as unknown
            }
        }
        if (info.gpsInfo == null && info.captureTime == 0) {
            return null;
        }
        return info;
    }

    protected LocalImageShootInfo(Parcel in) {
        gpsInfo = in.readParcelable(GpsInfo4LocalImage.class.getClassLoader());
        captureTime = in.readLong();
        shootTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gpsInfo, flags);
        dest.writeLong(captureTime);
        dest.writeLong(shootTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalImageShootInfo> CREATOR = new Creator<LocalImageShootInfo>() {
        @Override
        public LocalImageShootInfo createFromParcel(Parcel in) {
            return new LocalImageShootInfo(in);
        }

        @Override
        public LocalImageShootInfo[] newArray(int size) {
            return new LocalImageShootInfo[size];
        }
    };
}
