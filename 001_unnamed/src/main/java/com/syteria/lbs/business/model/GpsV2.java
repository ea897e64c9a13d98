/*
 * Holds integer latitude, longitude, type and altitude and converts them to JCE tags 0 to 3, to a
 * Parcel, or to GPS_V2. GetGeoInfoRspV2 and PoiInfoV2 nest this class for their position data.
 */
package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import unnamed.GpsV2Creator;

public final class GpsV2 implements Parcelable {

	public final static Creator CREATOR = new GpsV2Creator();

	/**
	 * 纬度
	 */
	public int latitude = 900000000;

	/**
	 * 经度
	 */
	public int longitude = 900000000;

	/**
	 * 类型
	 */
	public int type = 0;

	/**
	 * 海拔
	 */
	public int altitude = -10000000;

	public GpsV2() {
	}

	public GpsV2(int latitude, int longitude, int type, int altitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.type = type;
		this.altitude = altitude;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.latitude, 0);
		_os.write(this.longitude, 1);
		_os.write(this.type, 2);
		_os.write(this.altitude, 3);
	}

	public void readFrom(JceInputStream _is) {
		this.latitude = _is.read(this.latitude, 0, true);
		this.longitude = _is.read(this.longitude, 1, true);
		this.type = _is.read(this.type, 2, true);
		// Altitude is the only optional tag. If it is absent, the read returns the current field
		// value, so a fresh instance keeps -10000000.
		this.altitude = _is.read(this.altitude, 3, false);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel order differs from both the declaration order and the tag order: type,
		// altitude, latitude, longitude. The creator must read the ints in this sequence.
		dest.writeInt(this.type);
		dest.writeInt(altitude);
		dest.writeInt(this.latitude);
		dest.writeInt(this.longitude);
	}

    /**
     * These are plain field copies in both directions, and a null argument throws
     * NullPointerException.
     */
    public static GPS_V2 toProtocol(GpsV2 in) {
        GPS_V2 out = new GPS_V2();
        out.eType = in.type;
        out.iAlt = in.altitude;
        out.iLat = in.latitude;
        out.iLon = in.longitude;
        return out;
    }
    public static GpsV2 fromProtocol(GPS_V2 in) {
        GpsV2 out = new GpsV2();
        out.type = in.eType;
        out.altitude = in.iAlt;
        out.latitude = in.iLat;
        out.longitude = in.iLon;
        return out;
    }
}
