package com.syteria.lbs.business;

import com.syteria.util.QZLog;

import cooperation.qzone.LbsData;

import java.util.ArrayList;

/**
 * Location service whose fix counts as usable for one hour after it is taken.
 */
public class QZoneJustLocation extends QZoneCustomLocationService
{
    private static final String TAG = "QZoneJustLocation";
    private static Object LOCK = new Object();

    private static QZoneJustLocation instance = null;

    /**
     * 3600000 ms is one hour.
     */
    private static int LOCATION_VALID_DURATION = 3600000;

    public static QZoneJustLocation getInstance()
    {
        if (instance == null)
            synchronized (LOCK) {
                if (instance == null)
                    instance = new QZoneJustLocation();
            }
        return instance;
    }

    public void requestLocation() {
        startLocation(false, false);
    }

    @Override
    public boolean isLocationValid()
    {
        // Status 2 is the only state accepted as valid.
        if (this.locationStatus != 2) {
            return false;
        }
        // 900000000 marks an unknown coordinate
        if ((this.latitude == 900000000) && (this.longitude == 900000000)) {
            return false;
        }

        long interval = System.currentTimeMillis() - this.lastLocationTime;

        // A negative interval means the clock went backwards, so the fix is treated as stale.
        if ((interval >= 0L) && (interval <= LOCATION_VALID_DURATION)) {
            return true;
        }

        return false;
    }

    @Override
    public void onLocationResult(LbsData.QzoneGpsInfo gpsInfo, ArrayList poiList, ArrayList nearbyList, int retCode)
    {
        QZLog.info("QZoneJustLocation", "LBS 定位成功" + System.currentTimeMillis());
        this.retCode = retCode;
        this.nearbyList = nearbyList;
        if (this.infoCollector != null) {
            // A custom location set by the user takes priority over the GPS fix, with altitude
            // forced to 0.
            if (this.useCustomLocation) {
                this.latitude = getCustomLatitude();
                this.longitude = getCustomLongitude();
                this.altitude = 0;
                QZLog.info("QZoneJustLocation", "LBS 经纬度坐标结果(来自设置) iLat:" + this.latitude + " iLon:" + this.longitude);
            } else if (gpsInfo != null) {
                this.latitude = gpsInfo.latitude;
                this.longitude = gpsInfo.longitude;
                this.altitude = gpsInfo.altitude;
                QZLog.info("QZoneJustLocation", "LBS 经纬度坐标结果 iLat:" + this.latitude + " iLon:" + this.longitude);
            }
            this.cellInfo = this.infoCollector.getCellInfo(false);
            this.wifiInfo = this.infoCollector.getWifiInfo();
        }

        // With no GPS, cell or wifi data, the coordinates fall back to the marker that
        // isLocationValid rejects.
        if ((!isGpsValid(gpsInfo)) && (!hasCellInfo()) && (!hasWifiInfo())) {
            this.latitude = 900000000;
            this.longitude = 900000000;
        }

        // Listeners are notified even when no position was found.
        notifyLocationResult(null);
    }
}
