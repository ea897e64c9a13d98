package com.syteria.lbsv2.location;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.List;

/**
 * What a locate run found on the device: the GPS fix, the serving and neighbouring cells, the
 * wifi hot spots around and the places (POI) the location SDK named, with the time of the fix.
 * The locate code fills it piece by piece with update(); reset() empties it for a new run.
 */
public class LocResult {
    /** Time (ms) of the last update. */
    public long timestamp;

    private LbsDataV2.GpsInfo gps;
    private LbsDataV2.CellInfo servingCell;
    private final ArrayList<LbsDataV2.CellInfo> cells = new ArrayList<LbsDataV2.CellInfo>();
    private final ArrayList<LbsDataV2.WifiInfo> wifis = new ArrayList<LbsDataV2.WifiInfo>();
    private final ArrayList<LbsDataV2.PoiInfo> pois = new ArrayList<LbsDataV2.PoiInfo>();

    /**
     * Takes the pieces given (null ones keep what the result has): the fix, the serving cell, the
     * neighbouring cells and the wifi hot spots.
     */
    public synchronized void update(LbsDataV2.GpsInfo gpsInfo, LbsDataV2.CellInfo serving,
            List<LbsDataV2.CellInfo> neighbours, List wifiList) {
        if (gpsInfo != null) {
            this.gps = gpsInfo;
        }
        if (serving != null || neighbours != null) {
            cells.clear();
            if (serving != null) {
                this.servingCell = serving;
                cells.add(serving);
            }
            if (neighbours != null) {
                cells.addAll(neighbours);
            }
        }
        if (wifiList != null) {
            wifis.clear();
            for (Object o : wifiList) {
                if (o instanceof LbsDataV2.WifiInfo) {
                    wifis.add((LbsDataV2.WifiInfo) o);
                }
            }
        }
        timestamp = System.currentTimeMillis();
    }

    /** Sets the places the location SDK found around the fix. */
    public synchronized void setPoiData(List<LbsDataV2.PoiInfo> poiList) {
        pois.clear();
        if (poiList != null) {
            pois.addAll(poiList);
        }
    }

    /** Empties the result for a new locate run. */
    public synchronized void reset() {
        gps = null;
        servingCell = null;
        cells.clear();
        wifis.clear();
        pois.clear();
        timestamp = 0;
    }

    /** True when the run found a valid fix, or at least cells or wifi to locate by. */
    public synchronized boolean isSuccess() {
        return (gps != null && gps.isValid()) || !cells.isEmpty() || !wifis.isEmpty();
    }

    public synchronized LbsDataV2.GpsInfo getGps() {
        return gps;
    }

    public LbsDataV2.GpsInfo getGpsInfo() {
        return getGps();
    }

    /** The position of the fix. */
    public LbsDataV2.GpsInfo getLocation() {
        return getGps();
    }

    public synchronized LbsDataV2.CellInfo getServingCell() {
        return servingCell;
    }

    public synchronized ArrayList<LbsDataV2.CellInfo> getCellInfos() {
        return new ArrayList<LbsDataV2.CellInfo>(cells);
    }

    public ArrayList<LbsDataV2.CellInfo> getCellData() {
        return getCellInfos();
    }

    public synchronized ArrayList<LbsDataV2.WifiInfo> getWifiInfos() {
        return new ArrayList<LbsDataV2.WifiInfo>(wifis);
    }

    public ArrayList<LbsDataV2.WifiInfo> getWifiList() {
        return getWifiInfos();
    }

    public synchronized ArrayList<LbsDataV2.PoiInfo> getPoiData() {
        return new ArrayList<LbsDataV2.PoiInfo>(pois);
    }

    @Override
    public synchronized String toString() {
        return "LocResult[gps=" + gps + ", cells=" + cells.size() + ", wifis=" + wifis.size() + ", pois=" + pois.size() + "]";
    }
}
