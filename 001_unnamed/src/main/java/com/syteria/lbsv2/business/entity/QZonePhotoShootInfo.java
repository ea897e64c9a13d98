package com.syteria.lbsv2.business.entity;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;

/**
 * Where and when a photo was taken, as the location service worked it out from the photo's
 * shooting details: the places near the shooting position (poiList, and the same places as
 * poiInfos), the date to show and the address.
 */
public class QZonePhotoShootInfo {
    public LbsDataV2.PoiList poiList;
    public ArrayList<LbsDataV2.PoiInfo> poiInfos;
    /** The shooting date as the page shows it (e.g. "2015-06-01"). */
    public String dateText;
    public String address;
    /** The shooting position. */
    public LbsDataV2.GpsInfo gps;

    public QZonePhotoShootInfo() {
    }

    public QZonePhotoShootInfo(LbsDataV2.PoiList poiList, String dateText, String address, LbsDataV2.GpsInfo gps) {
        this.poiList = poiList;
        this.poiInfos = poiList == null ? null : poiList.poiInfos;
        this.dateText = dateText;
        this.address = address;
        this.gps = gps;
    }
}
