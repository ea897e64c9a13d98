/*
 * Holds one mobile cell's identifiers, signal strength and station coordinates as public fields
 * and moves them across Android Parcels. writeToParcel writes the seven fields in a fixed order,
 * and the CREATOR field, a CellInfoCreator, rebuilds instances on the receiving side.
 */
package com.syteria.lbs.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.CellInfoCreator;

public class CellInfo implements Parcelable {
    /**
     * 小区所在国家编码
     */
    public int mcc = -1;
    /**
     * 小区所在网络编号
     */
    public int mnc = -1;
    /**
     * 小区所在位置区域编码
     */
    public int lac = -1;
    /**
     * 小区编号
     */
    public int cellId = -1;
    /**
     * 电平测量信号强度RSSI
     */
    public int rssi = 0;
    /**
     * 基站纬度
     */
    public double stationLat = 0;
    /**
     * 基站经度
     */
    public double stationLon = 0;

    public CellInfo() {
    }

    public CellInfo(int mcc, int mnc, int lac, int cellId, int rssi, double stationLat, double stationLon) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cellId = cellId;
        this.rssi = rssi;
        this.stationLat = stationLat;
        this.stationLon = stationLon;
    }

    @Override
    public int describeContents() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfxvtFri6hS1BFsSG46W+EPgPjWL8fO1fpzYhxL2oQz3meeK8D8/jFUvQ==", 0);
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfxvtFri6hS1BFn1jwam74PEY7w6UfIwMGjz/zEGueEuayqU4md9pCAmi7CGq1gjpVH", 0);
        // Writes five ints and then two doubles. Parcel reads are positional, so the creator must
        // read them back in this exact order, or every later field shifts.
        dest.writeInt(mcc);
        dest.writeInt(mnc);
        dest.writeInt(lac);
        dest.writeInt(cellId);
        dest.writeInt(rssi);
        dest.writeDouble(stationLat);
        dest.writeDouble(stationLon);
    }

    /**
     * Android looks up a public static field with exactly this name to unparcel the class, so
     * renaming it breaks reading CellInfo from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CellInfoCreator();

    @Override
    public String toString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy9woT7LYutPfxvtFri6hS1BGGUlu1gsCn/RY2Hb7vsfYvnivA/P4xVL0=", 0);
        return "CellInfo [mcc=" + mcc + ", mnc=" + mnc + ", lac=" + lac + ", cellId=" + cellId + ", rssi="
                + rssi + ", stationLat=" + stationLat + ", stationLon=" + stationLon + "]";
    }
}
