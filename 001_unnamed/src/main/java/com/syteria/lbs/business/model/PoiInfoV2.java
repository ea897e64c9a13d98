/*
 * Describes one point of interest and converts it to JCE tags 0 to 17, to a Parcel, or to
 * PoiInfo_V2. It covers the place's identity, category, address, district code, nested GpsV2
 * position, distance, popularity, phone, region names, ordering fields and an extra id. The nested
 * position is read through a shared GpsV2 template, parcelled with writeParcelable, and converted
 * with the static converters of GpsV2. Tag numbers and parcel order both follow field declaration
 * order throughout.
 */
package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.PoiInfo_V2;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import unnamed.PoiInfoV2Creator;

public final class PoiInfoV2 implements Parcelable {

	/**
	 * The creator must read the values back in the order that writeToParcel writes them, including
	 * the nested gps.
	 */
	public final static Creator CREATOR = new PoiInfoV2Creator();

	/**
	 * 地点id
	 */
	public String poiId = "";

	/**
	 * 地点名
	 */
	public String name = "";

	/**
	 * 地点类型
	 */
	public int type = 0;

	/**
	 * 类型名
	 */
	public String typeName = "";

	/**
	 * 地址详细信息
	 */
	public String address = "";

	/**
	 * 区域编码
	 */
	public int districtCode = 0;

	/**
	 * 经纬度
	 */
	public GpsV2 gps = null;

	/**
	 * 距离
	 */
	public int distance = 0;

	/**
	 * 热度值
	 */
	public int hotValue = 0;

	/**
	 * 电话
	 */
	public String phone = "";

	/**
	 * 国家
	 */
	public String country = "";

	/**
	 * 省级
	 */
	public String province = "";

	/**
	 * 地级市
	 */
	public String city = "";

	/**
	 * 地点个数
	 */
	public int poiNum = 0;

	/**
	 * 地点排序方式
	 */
	public int poiOrderType = 0;

	/**
	 * 缺省描述
	 */
	public String defaultName = "";

	/**
	 * 区划情况
	 */
	public String district = "";

	/**
	 * 大众点评id
	 */
	public String dianPingId = "";

	public PoiInfoV2() {
	}

	/**
	 * Stores every argument as given, including the gps reference, with no copying and no null
	 * checks.
	 */
	public PoiInfoV2(String poiId, String name, int type, String typeName,
			String address, int districtCode, GpsV2 gps, int distance,
			int hotValue, String phone, String country, String province,
			String city, int poiNum, int poiOrderType, String defaultName,
			String district, String dianPingId) {
		this.poiId = poiId;
		this.name = name;
		this.type = type;
		this.typeName = typeName;
		this.address = address;
		this.districtCode = districtCode;
		this.gps = gps;
		this.distance = distance;
		this.hotValue = hotValue;
		this.phone = phone;
		this.country = country;
		this.province = province;
		this.city = city;
		this.poiNum = poiNum;
		this.poiOrderType = poiOrderType;
		this.defaultName = defaultName;
		this.district = district;
		this.dianPingId = dianPingId;
	}

	/**
	 * Every int is written unconditionally, while the strings at tags 9 to 12 and 15 to 17 are
	 * skipped when null. readFrom marks all of those tags optional, so the gaps still decode.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.poiId, 0);
		_os.write(this.name, 1);
		_os.write(this.type, 2);
		_os.write(this.typeName, 3);
		_os.write(this.address, 4);
		_os.write(this.districtCode, 5);
		// The nested position goes out as a single struct value under tag 6, which readFrom
		// requires.
		_os.write(this.gps, 6);
		_os.write(this.distance, 7);
		_os.write(this.hotValue, 8);
		if (null != this.phone) {
			_os.write(this.phone, 9);
		}
		if (null != this.country) {
			_os.write(this.country, 10);
		}
		if (null != this.province) {
			_os.write(this.province, 11);
		}
		if (null != this.city) {
			_os.write(this.city, 12);
		}
		_os.write(this.poiNum, 13);
		_os.write(this.poiOrderType, 14);
		if (null != this.defaultName) {
			_os.write(this.defaultName, 15);
		}
		if (null != this.district) {
			_os.write(this.district, 16);
		}
		if (null != this.dianPingId) {
			_os.write(this.dianPingId, 17);
		}
	}

	/**
	 * Built on the first readFrom and then shared by all instances, it tells the stream which type
	 * to decode at tag 6.
	 */
	static GpsV2 gpsTemplate;

	/**
	 * Tags 0 to 7 are required, and a stream missing any of them fails the read. Tags 8 to 17 are
	 * optional.
	 */
	public void readFrom(JceInputStream _is) {
		this.poiId = _is.readString(0, true);
		this.name = _is.readString(1, true);
		this.type = _is.read(this.type, 2, true);
		this.typeName = _is.readString(3, true);
		this.address = _is.readString(4, true);
		this.districtCode = _is.read(this.districtCode, 5, true);
		if (gpsTemplate == null) {
			gpsTemplate = new GpsV2();
		}
		this.gps = (GpsV2) _is.read(gpsTemplate, 6, true);
		this.distance = _is.read(this.distance, 7, true);
		// Optional int reads pass the current field value as the fallback, so on a reused instance
		// an absent tag keeps the previous value. For example, with no tag 13, poiNum stays 0 on a
		// fresh object.
		this.hotValue = _is.read(this.hotValue, 8, false);
		this.phone = _is.readString(9, false);
		this.country = _is.readString(10, false);
		this.province = _is.readString(11, false);
		this.city = _is.readString(12, false);
		this.poiNum = _is.read(this.poiNum, 13, false);
		this.poiOrderType = _is.read(this.poiOrderType, 14, false);
		this.defaultName = _is.readString(15, false);
		this.district = _is.readString(16, false);
		this.dianPingId = _is.readString(17, false);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel order follows declaration order, with gps nested through writeParcelable as the
		// seventh value, right after districtCode.
		dest.writeString(this.poiId);
		dest.writeString(this.name);
		dest.writeInt(this.type);
		dest.writeString(this.typeName);
		dest.writeString(this.address);
		dest.writeInt(this.districtCode);
		dest.writeParcelable(this.gps, flags);
		dest.writeInt(this.distance);
		dest.writeInt(this.hotValue);
		dest.writeString(this.phone);
		dest.writeString(this.country);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeInt(this.poiNum);
		dest.writeInt(this.poiOrderType);
		dest.writeString(this.defaultName);
		dest.writeString(this.district);
		dest.writeString(this.dianPingId);
	}

	/**
	 * gps must be non-null, because GpsV2.toProtocol reads its fields. Every other field is copied
	 * directly, by reference or by value.
	 */
	public static PoiInfo_V2 toProtocol(PoiInfoV2 in) {
		PoiInfo_V2 out = new PoiInfo_V2();
		out.strPoiId = in.poiId;
		out.strName = in.name;
		out.iType = in.type;
		out.strTypeName = in.typeName;
		out.strAddress = in.address;
		out.iDistrictCode = in.districtCode;
		out.stGps = GpsV2.toProtocol(in.gps);
		out.iDistance = in.distance;
		out.iHotValue = in.hotValue;
		out.strPhone = in.phone;
		out.strCountry = in.country;
		out.strProvince = in.province;
		out.strCity = in.city;
		out.iPoiNum = in.poiNum;
		out.iPoiOrderType = in.poiOrderType;
		out.strDefaultName = in.defaultName;
		out.strDistrict = in.district;
		out.strDianPingId = in.dianPingId;
		return out;
	}

	/**
	 * Mirrors toProtocol, so in.stGps must be non-null for GpsV2.fromProtocol.
	 */
	public static PoiInfoV2 fromProtocol(PoiInfo_V2 in) {
		PoiInfoV2 out = new PoiInfoV2();
		out.poiId = in.strPoiId;
		out.name = in.strName;
		out.type = in.iType;
		out.typeName = in.strTypeName;
		out.address = in.strAddress;
		out.districtCode = in.iDistrictCode;
		out.gps = GpsV2.fromProtocol(in.stGps);
		out.distance = in.iDistance;
		out.hotValue = in.iHotValue;
		out.phone = in.strPhone;
		out.country = in.strCountry;
		out.province = in.strProvince;
		out.city = in.strCity;
		out.poiNum = in.iPoiNum;
		out.poiOrderType = in.iPoiOrderType;
		out.defaultName = in.strDefaultName;
		out.district = in.strDistrict;
		out.dianPingId = in.strDianPingId;
		return out;
	}
}
