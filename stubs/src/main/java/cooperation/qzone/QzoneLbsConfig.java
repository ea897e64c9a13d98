// Stand-in for the host messenger app's location settings of the plug-in, read from the server
// configuration ("QZoneSetting") with these defaults.
package cooperation.qzone;

import common.config.service.QzoneConfig;

public class QzoneLbsConfig {
    private static final String MAIN_KEY = "QZoneSetting";
    private static final QzoneLbsConfig INSTANCE = new QzoneLbsConfig();

    public static QzoneLbsConfig getInstance() {
        return INSTANCE;
    }

    private static int get(String key, int defaultValue) {
        return QzoneConfig.getInstance().getConfig(MAIN_KEY, key, defaultValue);
    }

    /**
     * Location request bits: 1 locates when the feed opens, 2 locates for reports in the
     * background. Both by default.
     */
    public static int getLbsFlags() {
        return get("LbsFlags", 3);
    }

    public static int getLbsStrategy() {
        return getLbsFlags();
    }

    public static int getLocateFlags() {
        return getLbsFlags();
    }

    /** How long one GPS locate may take, in milliseconds. */
    public static int getGpsLocateTimeout() {
        return get("GPSLocateMaxTimeout", 5) * 1000;
    }

    /** How long a located position stays valid, in milliseconds. */
    public static long getLocationExpireTime() {
        return get("CoordinateCacheTime", 300) * 1000L;
    }

    /** How long places near a position stay cached, in days. */
    public static int getPoiCacheExpire() {
        return get("POICacheTime", 7);
    }

    /** How long the place names of positions stay cached, in days. */
    public static int getGeoCacheTime() {
        return get("POICacheTime", 7);
    }

    /** Within this distance (meters) two positions count as one place. */
    public static int getDistanceThreshold() {
        return get("POICacheDistance", 1000);
    }

    /** Within this distance (meters) a picture's position matches a cached place name. */
    public int getBatchGeoMatchDistance() {
        return get("BatchGeoMatchDistance", 100);
    }

    /** Within this distance (meters) a cached weather record serves a position. */
    public int getMaxDistance() {
        return get("WeatherMaxDistance", 1000);
    }
}
