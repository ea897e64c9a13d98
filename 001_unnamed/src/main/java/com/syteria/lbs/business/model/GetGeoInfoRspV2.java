/*
 * Pairs a GpsV2 position with a GeoInfoV2 breakdown and converts the pair to JCE tags 0 and 1, to
 * a Parcel, or to GetGeoInfoRsp_V2. Each conversion hands each half to that class's own converter.
 */
package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import unnamed.GetGeoInfoRspV2Creator;

public final class GetGeoInfoRspV2 implements Parcelable {

	public final static Creator CREATOR = new GetGeoInfoRspV2Creator();

	/**
	 * 经纬度
	 */
	public GpsV2 gps = null;

	/**
	 * 地理位置信息
	 */
	public GeoInfoV2 geoInfo = null;

	public GetGeoInfoRspV2() {
	}

	public GetGeoInfoRspV2(GpsV2 gps, GeoInfoV2 geoInfo) {
		this.gps = gps;
		this.geoInfo = geoInfo;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.gps, 0);
		_os.write(this.geoInfo, 1);
	}

	/**
	 * Each template is created on the first readFrom and is then shared by every instance. The
	 * stream uses it to know what type to decode at its tag.
	 */
	static GpsV2 gpsTemplate;
	static GeoInfoV2 geoInfoTemplate;

	public void readFrom(JceInputStream _is) {
		if (gpsTemplate == null) {
			gpsTemplate = new GpsV2();
		}
		this.gps = (GpsV2) _is.read(gpsTemplate, 0, true);
		if (geoInfoTemplate == null) {
			geoInfoTemplate = new GeoInfoV2();
		}
		this.geoInfo = (GeoInfoV2) _is.read(geoInfoTemplate, 1, true);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order matters here: the creator must read gps first, then geoInfo.
		dest.writeParcelable(this.gps, flags);
		dest.writeParcelable(this.geoInfo, flags);
	}

    public static GetGeoInfoRspV2 fromProtocol(GetGeoInfoRsp_V2 in) {
        GetGeoInfoRspV2 out = new GetGeoInfoRspV2();
        out.geoInfo = GeoInfoV2.fromProtocol(in.stGeoInfo);
        out.gps = GpsV2.fromProtocol(in.stGps);
        return out;
    }

    /**
     * Both gps and geoInfo must be non-null, because the nested converters read their fields
     * directly, and a default-constructed instance leaves both of them null.
     */
    public static GetGeoInfoRsp_V2 toProtocol(GetGeoInfoRspV2 in) {
        GetGeoInfoRsp_V2 out = new GetGeoInfoRsp_V2();
        out.stGeoInfo = GeoInfoV2.toProtocol(in.geoInfo);
        out.stGps = GpsV2.toProtocol(in.gps);
        return out;
    }
}
