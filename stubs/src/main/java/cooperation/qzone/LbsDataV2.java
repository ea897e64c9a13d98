// Stand-in for the host messenger app's location models shared with the plug-in (second
// version), with their conversion to the location protocol structs. Positions are in millionths of
// a degree, INVALID_VALUE when unknown.
package cooperation.qzone;

import LBS_V2_PROTOCOL.Cell_V2;
import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.Wifi_V2;
import NS_MOBILE_OPERATION.LbsInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LbsDataV2 {
    public static final int INVALID_VALUE = 900000000;

    /** A position. */
    public static class GpsInfo implements Parcelable {
        public int latitude = 900000000;
        public int longitude = 900000000;
        public int altitude = -10000000;
        public int gpsType;
        public int accuracy;

        public GpsInfo(int latitude, int longitude, int altitude, int gpsType, int accuracy) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
            this.gpsType = gpsType;
            this.accuracy = accuracy;
        }

        /** A copy of this position. */
        public GpsInfo copy() {
            Parcel parcel = Parcel.obtain();
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            GpsInfo copy = new GpsInfo(parcel);
            parcel.recycle();
            return copy;
        }

        /** True when both coordinates are set. */
        public boolean isValid() {
            return latitude != INVALID_VALUE && longitude != INVALID_VALUE;
        }

        public GpsInfo() {
        }

        protected GpsInfo(Parcel in) {
            latitude = in.readInt();
            longitude = in.readInt();
            altitude = in.readInt();
            gpsType = in.readInt();
            accuracy = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(latitude);
            dest.writeInt(longitude);
            dest.writeInt(altitude);
            dest.writeInt(gpsType);
            dest.writeInt(accuracy);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GpsInfo> CREATOR = new Creator<GpsInfo>() {
            @Override
            public GpsInfo createFromParcel(Parcel in) {
                return new GpsInfo(in);
            }

            @Override
            public GpsInfo[] newArray(int size) {
                return new GpsInfo[size];
            }
        };
    }

    /** A place. */
    public static class PoiInfo implements Parcelable {
        public String poiId;
        public String name;
        public String poiName;
        public String title;
        public String displayName;
        public String poiDefaultName;
        public String defaultName;
        public String fallbackName;
        public String address;
        public String phone;
        public String phoneNumber;
        public String poiTypeName;
        public String dianPingId;
        public String jumpId;
        public int type;
        public int poiType;
        public int num;
        public int poiNum;
        public int orderType;
        public int poiOrderType;
        public int distance;
        public int districtCode;
        public int hotValue;
        public int poiSource;
        public int showPoi;
        public GpsInfo gpsInfo;
        public GpsInfo location;

        /** A copy of the place (with its own copy of the position); null for null. */
        public static PoiInfo copy(PoiInfo source) {
            if (source == null) {
                return null;
            }
            Parcel parcel = Parcel.obtain();
            source.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            PoiInfo copy = new PoiInfo(parcel);
            parcel.recycle();
            return copy;
        }

        public PoiInfo() {
        }

        protected PoiInfo(Parcel in) {
            poiId = in.readString();
            name = in.readString();
            poiName = in.readString();
            title = in.readString();
            displayName = in.readString();
            poiDefaultName = in.readString();
            defaultName = in.readString();
            fallbackName = in.readString();
            address = in.readString();
            phone = in.readString();
            phoneNumber = in.readString();
            poiTypeName = in.readString();
            dianPingId = in.readString();
            jumpId = in.readString();
            type = in.readInt();
            poiType = in.readInt();
            num = in.readInt();
            poiNum = in.readInt();
            orderType = in.readInt();
            poiOrderType = in.readInt();
            distance = in.readInt();
            districtCode = in.readInt();
            hotValue = in.readInt();
            poiSource = in.readInt();
            showPoi = in.readInt();
            gpsInfo = in.readParcelable(getClass().getClassLoader());
            location = in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(poiId);
            dest.writeString(name);
            dest.writeString(poiName);
            dest.writeString(title);
            dest.writeString(displayName);
            dest.writeString(poiDefaultName);
            dest.writeString(defaultName);
            dest.writeString(fallbackName);
            dest.writeString(address);
            dest.writeString(phone);
            dest.writeString(phoneNumber);
            dest.writeString(poiTypeName);
            dest.writeString(dianPingId);
            dest.writeString(jumpId);
            dest.writeInt(type);
            dest.writeInt(poiType);
            dest.writeInt(num);
            dest.writeInt(poiNum);
            dest.writeInt(orderType);
            dest.writeInt(poiOrderType);
            dest.writeInt(distance);
            dest.writeInt(districtCode);
            dest.writeInt(hotValue);
            dest.writeInt(poiSource);
            dest.writeInt(showPoi);
            dest.writeParcelable(gpsInfo, flags);
            dest.writeParcelable(location, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
            @Override
            public PoiInfo createFromParcel(Parcel in) {
                return new PoiInfo(in);
            }

            @Override
            public PoiInfo[] newArray(int size) {
                return new PoiInfo[size];
            }
        };
    }

    /** A mobile cell seen by the device. */
    public static class CellInfo implements Parcelable {
        public int mcc;
        public int mnc;
        public int lac;
        public int cellId;
        public int rssi;
        public double stationLat;
        public double stationLon;

        public CellInfo(int mcc, int mnc, int lac, int cellId, int rssi, double stationLat, double stationLon) {
            this.mcc = mcc;
            this.mnc = mnc;
            this.lac = lac;
            this.cellId = cellId;
            this.rssi = rssi;
            this.stationLat = stationLat;
            this.stationLon = stationLon;
        }

        /** True when the cell is identified (country code and cell id known). */
        public boolean isValid() {
            return mcc > 0 && cellId > 0;
        }

        public CellInfo() {
        }

        protected CellInfo(Parcel in) {
            mcc = in.readInt();
            mnc = in.readInt();
            lac = in.readInt();
            cellId = in.readInt();
            rssi = in.readInt();
            stationLat = in.readDouble();
            stationLon = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mcc);
            dest.writeInt(mnc);
            dest.writeInt(lac);
            dest.writeInt(cellId);
            dest.writeInt(rssi);
            dest.writeDouble(stationLat);
            dest.writeDouble(stationLon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CellInfo> CREATOR = new Creator<CellInfo>() {
            @Override
            public CellInfo createFromParcel(Parcel in) {
                return new CellInfo(in);
            }

            @Override
            public CellInfo[] newArray(int size) {
                return new CellInfo[size];
            }
        };
    }

    /** A Wi-Fi access point seen by the device. */
    public static class WifiInfo implements Parcelable {
        public String mac;
        public int rssi;

        public WifiInfo(String mac, int rssi) {
            this.mac = mac;
            this.rssi = rssi;
        }

        public WifiInfo() {
        }

        protected WifiInfo(Parcel in) {
            mac = in.readString();
            rssi = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mac);
            dest.writeInt(rssi);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
            @Override
            public WifiInfo createFromParcel(Parcel in) {
                return new WifiInfo(in);
            }

            @Override
            public WifiInfo[] newArray(int size) {
                return new WifiInfo[size];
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

    /** Places around a position. */
    public static class PoiList {
        public ArrayList<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
    }

    /** The address answer for a position. */
    public static class GetGeoInfoRsp {
        public GpsInfo gps;
        public GeoInfo geoInfo;
    }

    public static GPS_V2 convertGpsInfo(GpsInfo info) {
        GPS_V2 gps = new GPS_V2();
        if (info != null) {
            gps.iLat = info.latitude;
            gps.iLon = info.longitude;
            gps.iAlt = info.altitude;
            gps.eType = info.gpsType;
        }
        return gps;
    }

    public static GeoInfo_V2 convertGeoInfo(GeoInfo info) {
        GeoInfo_V2 geo = new GeoInfo_V2();
        if (info != null) {
            geo.iDistrictCode = info.districtCode;
            geo.iRange = info.range;
            geo.strCountry = info.country;
            geo.strProvince = info.province;
            geo.strCity = info.city;
            geo.strDistrict = info.district;
            geo.strTown = info.town;
            geo.strVillage = info.village;
            geo.strRoad = info.road;
            geo.strDefaultName = info.defaultName;
        }
        return geo;
    }

    public static Wifi_V2 convertWifiInfo(WifiInfo info) {
        Wifi_V2 wifi = new Wifi_V2();
        if (info != null) {
            wifi.strMac = info.mac;
            wifi.iRssi = info.rssi;
        }
        return wifi;
    }

    public static Cell_V2 convertCellInfo(CellInfo info) {
        Cell_V2 cell = new Cell_V2();
        if (info != null) {
            cell.shMcc = (short) info.mcc;
            cell.shMnc = (short) info.mnc;
            cell.iLac = info.lac;
            cell.iCellId = info.cellId;
            cell.iRssi = info.rssi;
            cell.dStationLat = info.stationLat;
            cell.dStationLon = info.stationLon;
        }
        return cell;
    }

    /** The place as a post's location: position in degrees, id, names and place kind. */
    public static LbsInfo toLbsInfo(PoiInfo poi) {
        LbsInfo lbs = new LbsInfo();
        if (poi == null) {
            return lbs;
        }
        GpsInfo gps = poi.gpsInfo != null ? poi.gpsInfo : poi.location;
        if (gps != null && gps.isValid()) {
            lbs.lbs_x = String.valueOf(gps.longitude / 1e6);
            lbs.lbs_y = String.valueOf(gps.latitude / 1e6);
        }
        try {
            lbs.lbs_id = poi.poiId == null ? 0 : Integer.parseInt(poi.poiId);
        } catch (NumberFormatException e) {
            lbs.lbs_id = 0;
        }
        lbs.lbs_nm = poi.poiName != null ? poi.poiName : poi.name;
        lbs.lbs_idnm = poi.poiDefaultName != null ? poi.poiDefaultName : lbs.lbs_nm;
        lbs.i_poi_order_type = poi.poiOrderType;
        lbs.i_poi_num = poi.poiNum;
        lbs.i_poi_type = poi.poiType;
        return lbs;
    }
}
