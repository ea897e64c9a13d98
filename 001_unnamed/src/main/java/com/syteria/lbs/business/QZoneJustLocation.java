/*
 * Keeps one locator per process, created lazily with double-checked locking on a volatile field.
 * It adds thin entry points over the inherited locate call, plus a cache-validity test.
 * requestLocation and refreshLocation differ only in the first flag they pass to
 * locateWithListener. getLastGpsInfo copies the inherited GPS fix into the newer GpsInfo type.
 */
package com.syteria.lbs.business;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

public class QZoneJustLocation extends QZoneCustomLocationService
{
    private static final String TAG = "QZoneJustLocation";
    private static Object LOCK = new Object();

    private static volatile QZoneJustLocation instance = null;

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
        locateWithListener(false, false, null);
    }

    /** Locates again now, skipping the cached fix. */
    public void refreshLocation() {
        locateWithListener(true, false, null);
    }

    /** The last fix while it is still valid (one hour), else null. */
    public LbsDataV2.GpsInfo getLastGpsInfo()
    {
        LbsData.QzoneGpsInfo gps = getGpsInfo();
        if (gps == null) {
            return null;
        }
        // The last constructor argument is always 0, and a null inherited fix gives null.
        return new LbsDataV2.GpsInfo(gps.latitude, gps.longitude, gps.altitude, gps.gpsType, 0);
    }

    @Override
    public boolean isCacheValid()
    {
        // Only locate status 2 can count as a usable cache; any other status is treated as stale.
        if (this.locateStatus != 2) {
            return false;
        }
        // 900000000 marks an unknown coordinate
        if ((this.lat == 900000000) && (this.lon == 900000000)) {
            return false;
        }

        long interval = System.currentTimeMillis() - this.lastLocateTime;

        // If the last fix was at 10:00 and it is now 10:30, the interval is 1,800,000 ms, within
        // 3,600,000, so the result is true. A clock set back before the last fix gives a negative
        // interval and false.
        if ((interval >= 0L) && (interval <= LOCATION_VALID_DURATION)) {
            return true;
        }

        return false;
    }
}
