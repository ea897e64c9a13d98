// Stand-in for the host messenger app's location models shared with the plug-in (first version):
// positions are in millionths of a degree, INVALID_VALUE when unknown.
package cooperation.qzone;

import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LbsData {
    public static final int INVALID_VALUE = 900000000;
    public static final int GPS_DEFAULT_VALUE = INVALID_VALUE;

    /** A position. */
    public static class QzoneGpsInfo implements Parcelable {
        public int latitude = 900000000;
        public int longitude = 900000000;
        public int altitude = -10000000;
        public int lat = 900000000;
        public int lon = 900000000;
        public int alt = -10000000;
        public int type;
        public int gpsType;
        public int flag;
        public int accuracy;

        /** A position in millionths of a degree (altitude in meters), its kind and an extra value. */
        public QzoneGpsInfo(int latitude, int longitude, int altitude, int gpsType, int accuracy) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
            this.lat = latitude;
            this.lon = longitude;
            this.alt = altitude;
            this.type = gpsType;
            this.gpsType = gpsType;
            this.accuracy = accuracy;
        }

        /** A copy of this position. */
        public QzoneGpsInfo copy() {
            Parcel parcel = Parcel.obtain();
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            QzoneGpsInfo copy = new QzoneGpsInfo(parcel);
            parcel.recycle();
            return copy;
        }

        /** True when both coordinates are set. */
        public boolean isValid() {
            return latitude != INVALID_VALUE && longitude != INVALID_VALUE;
        }

        public QzoneGpsInfo() {
        }

        protected QzoneGpsInfo(Parcel in) {
            latitude = in.readInt();
            longitude = in.readInt();
            altitude = in.readInt();
            lat = in.readInt();
            lon = in.readInt();
            alt = in.readInt();
            type = in.readInt();
            gpsType = in.readInt();
            flag = in.readInt();
            accuracy = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(latitude);
            dest.writeInt(longitude);
            dest.writeInt(altitude);
            dest.writeInt(lat);
            dest.writeInt(lon);
            dest.writeInt(alt);
            dest.writeInt(type);
            dest.writeInt(gpsType);
            dest.writeInt(flag);
            dest.writeInt(accuracy);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<QzoneGpsInfo> CREATOR = new Creator<QzoneGpsInfo>() {
            @Override
            public QzoneGpsInfo createFromParcel(Parcel in) {
                return new QzoneGpsInfo(in);
            }

            @Override
            public QzoneGpsInfo[] newArray(int size) {
                return new QzoneGpsInfo[size];
            }
        };
    }

    /** A place. */
    public static class QzonePoiInfo implements Parcelable {
        public String poiId;
        public String id;
        public String name;
        public String poiName;
        public String poiDefaultName;
        public String defaultName;
        public String address;
        public String phone;
        public String phoneNumber;
        public String typeName;
        public int type;
        public int poiType;
        public int poiNum;
        public int poiOrderType;
        public int distance;
        public int districtCode;
        public int hotValue;
        public QzoneGpsInfo gps;
        public QzoneGpsInfo gpsInfo;

        public QzonePoiInfo() {
        }

        protected QzonePoiInfo(Parcel in) {
            poiId = in.readString();
            id = in.readString();
            name = in.readString();
            poiName = in.readString();
            poiDefaultName = in.readString();
            defaultName = in.readString();
            address = in.readString();
            phone = in.readString();
            phoneNumber = in.readString();
            typeName = in.readString();
            type = in.readInt();
            poiType = in.readInt();
            poiNum = in.readInt();
            poiOrderType = in.readInt();
            distance = in.readInt();
            districtCode = in.readInt();
            hotValue = in.readInt();
            gps = in.readParcelable(getClass().getClassLoader());
            gpsInfo = in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(poiId);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(poiName);
            dest.writeString(poiDefaultName);
            dest.writeString(defaultName);
            dest.writeString(address);
            dest.writeString(phone);
            dest.writeString(phoneNumber);
            dest.writeString(typeName);
            dest.writeInt(type);
            dest.writeInt(poiType);
            dest.writeInt(poiNum);
            dest.writeInt(poiOrderType);
            dest.writeInt(distance);
            dest.writeInt(districtCode);
            dest.writeInt(hotValue);
            dest.writeParcelable(gps, flags);
            dest.writeParcelable(gpsInfo, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<QzonePoiInfo> CREATOR = new Creator<QzonePoiInfo>() {
            @Override
            public QzonePoiInfo createFromParcel(Parcel in) {
                return new QzonePoiInfo(in);
            }

            @Override
            public QzonePoiInfo[] newArray(int size) {
                return new QzonePoiInfo[size];
            }
        };
    }

    /** The address of a position. */
    public static class GeoInfo implements Parcelable {
        public String address;
        public String country;
        public String province;
        public String city;
        public String district;
        public String town;
        public String village;
        public String road;
        public String defaultName;
        public int districtCode;
        public int range;
        public QzoneGpsInfo gps;
        public QzoneGpsInfo gpsInfo;

        public GeoInfo() {
        }

        protected GeoInfo(Parcel in) {
            address = in.readString();
            country = in.readString();
            province = in.readString();
            city = in.readString();
            district = in.readString();
            town = in.readString();
            village = in.readString();
            road = in.readString();
            defaultName = in.readString();
            districtCode = in.readInt();
            range = in.readInt();
            gps = in.readParcelable(getClass().getClassLoader());
            gpsInfo = in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(country);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeString(town);
            dest.writeString(village);
            dest.writeString(road);
            dest.writeString(defaultName);
            dest.writeInt(districtCode);
            dest.writeInt(range);
            dest.writeParcelable(gps, flags);
            dest.writeParcelable(gpsInfo, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GeoInfo> CREATOR = new Creator<GeoInfo>() {
            @Override
            public GeoInfo createFromParcel(Parcel in) {
                return new GeoInfo(in);
            }

            @Override
            public GeoInfo[] newArray(int size) {
                return new GeoInfo[size];
            }
        };
    }

    /** Places around a position, with the position and its address answer. */
    public static class PoiList {
        public ArrayList<QzonePoiInfo> pois = new ArrayList<QzonePoiInfo>();
        public QzoneGpsInfo gps;
        public GetGeoInfoRsp_V2 geoInfo;
    }
}
