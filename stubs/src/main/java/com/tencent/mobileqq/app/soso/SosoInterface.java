// Stand-in for the host messenger app's location service (com.tencent.mobileqq.app.soso.SosoInterface).
package com.tencent.mobileqq.app.soso;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The host's location service. The host's map SDK is not part of this build; a request is answered
 * from the last location the system knows (network or GPS provider, when the app may read it), or
 * with {@link #ERROR_NO_LOCATION}. The answer comes on the main thread.
 */
public final class SosoInterface {
    /** The request was answered with a location. */
    public static final int SUCCESS = 0;
    /** No location is known or the app may not read it. */
    public static final int ERROR_NO_LOCATION = -1;

    private SosoInterface() {
    }

    /** A location answer. */
    public static class SosoLbsInfo {
        public double latitude;
        public double longitude;
        public float accuracy;
        public long time;
    }

    /** Gets the answer to a location request made with the given settings. */
    public abstract static class OnLocationListener {
        public final int level;
        public final boolean askGPS;
        public final long maxCacheInterval;
        public final boolean goonListener;
        public final boolean requireAddress;
        public final String tag;

        public OnLocationListener(int level, boolean askGPS, long maxCacheInterval, boolean goonListener,
                boolean requireAddress, String tag) {
            this.level = level;
            this.askGPS = askGPS;
            this.maxCacheInterval = maxCacheInterval;
            this.goonListener = goonListener;
            this.requireAddress = requireAddress;
            this.tag = tag;
        }

        /** The answer: {@link #SUCCESS} with a location, or an error code and null. */
        public abstract void onLocationFinish(int errorCode, SosoLbsInfo info);
    }

    public static void startLocation(final OnLocationListener listener) {
        if (listener == null) {
            return;
        }
        final SosoLbsInfo info = lastKnown(listener.askGPS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationFinish(info != null ? SUCCESS : ERROR_NO_LOCATION, info);
            }
        });
    }

    private static SosoLbsInfo lastKnown(boolean askGPS) {
        Context context = BaseApplication.getContext();
        if (context == null
                || context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        String[] providers = askGPS
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // the provider needs a permission the app does not hold
            } catch (IllegalArgumentException e) {
                // the device has no such provider
            }
        }
        if (best == null) {
            return null;
        }
        SosoLbsInfo info = new SosoLbsInfo();
        info.latitude = best.getLatitude();
        info.longitude = best.getLongitude();
        info.accuracy = best.getAccuracy();
        info.time = best.getTime();
        return info;
    }
}
