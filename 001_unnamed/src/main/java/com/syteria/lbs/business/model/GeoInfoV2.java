/*
 * Holds an administrative location breakdown (district code, range, country down to road, and a
 * default name) and moves it between three forms. These are the JCE tagged binary stream through
 * writeTo and readFrom, an Android Parcel through writeToParcel and the creator, and the
 * LBS_V2_PROTOCOL GeoInfo_V2 struct through the two static converters. Each form keeps its own tag
 * numbering or field order, and the two sides of each pair must agree on it.
 */
package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GeoInfo_V2;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import unnamed.GeoInfoV2Creator;

public final class GeoInfoV2 implements Parcelable {

    /**
     * Android finds this static field by name when unparcelling, and the creator must read the
     * values back in the exact order that writeToParcel writes them.
     */
    public final static Creator CREATOR = new GeoInfoV2Creator();

    public int districtCode = 0;

    public int range = -1;

    public String country = "";

    public String province = "";

    public String city = "";

    public String district = "";

    public String town = "";

    public String village = "";

    public String road = "";

    public String defaultName = "";

    public GeoInfoV2() {
    }

    public GeoInfoV2(int districtCode, int range, String country, String province, String city, String district, String town, String village, String road, String defaultName) {
        this.districtCode = districtCode;
        this.range = range;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.town = town;
        this.village = village;
        this.road = road;
        this.defaultName = defaultName;
    }

    /**
     * Fields are keyed by tags 0 to 9, not by position. readFrom uses the same numbers, so
     * renumbering a tag breaks the decoding of data written with the old number.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.districtCode, 0);
        _os.write(this.range, 1);
        _os.write(this.country, 2);
        _os.write(this.province, 3);
        _os.write(this.city, 4);
        _os.write(this.district, 5);
        _os.write(this.town, 6);
        _os.write(this.village, 7);
        _os.write(this.road, 8);
        // Only defaultName is skipped when null. This works because readFrom treats tag 9 as
        // optional.
        if (null != this.defaultName) {
            _os.write(this.defaultName, 9);
        }

    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 to 8 are read as required (the true flag), so a stream that lacks any of them
        // fails the whole read.
        this.districtCode = _is.read(this.districtCode, 0, true);
        this.range = _is.read(this.range, 1, true);
        this.country = _is.readString(2, true);
        this.province = _is.readString(3, true);
        this.city = _is.readString(4, true);
        this.district = _is.readString(5, true);
        this.town = _is.readString(6, true);
        this.village = _is.readString(7, true);
        this.road = _is.readString(8, true);
        this.defaultName = _is.readString(9, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two ints, then the eight strings, in declaration order. The creator must read
        // them in this same sequence.
        dest.writeInt(districtCode);
        dest.writeInt(range);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(town);
        dest.writeString(village);
        dest.writeString(road);
        dest.writeString(defaultName);
    }

    /**
     * Copies each field across one to one, with strings shared by reference rather than
     * duplicated, so in must be non-null. fromProtocol below is the exact mirror of this method.
     */
    public static GeoInfo_V2 toProtocol(GeoInfoV2 in) {
        final GeoInfo_V2 out = new GeoInfo_V2();
        out.iDistrictCode = in.districtCode;
        out.iRange = in.range;
        out.strCountry = in.country;
        out.strProvince = in.province;
        out.strCity = in.city;
        out.strDistrict = in.district;
        out.strTown = in.town;
        out.strVillage = in.village;
        out.strRoad = in.road;
        out.strDefaultName = in.defaultName;
        return out;
    }

    public static GeoInfoV2 fromProtocol(GeoInfo_V2 in) {
        final GeoInfoV2 out = new GeoInfoV2();
        out.districtCode = in.iDistrictCode;
        out.range = in.iRange;
        out.country = in.strCountry;
        out.province = in.strProvince;
        out.city = in.strCity;
        out.district = in.strDistrict;
        out.town = in.strTown;
        out.village = in.strVillage;
        out.road = in.strRoad;
        out.defaultName = in.strDefaultName;
        return out;
    }
}
