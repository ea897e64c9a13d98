// Stand-in for the outside location SDK's manager: hands on to android.location.LocationManager. A
// request first gets the freshest last known location of the enabled providers, then the updates
// of those providers; each android Location reaches the listener as a TencentLocation.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.map.geolocation.internal.TencentExtraKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TencentLocationManager {
    private static final String TAG = "TencentLocationManager";

    /** requestLocationUpdates: updates started. */
    public static final int REQUEST_OK = 0;
    /** requestLocationUpdates: no location provider is on, or the app may not use it. */
    public static final int REQUEST_NO_PROVIDER = 1;

    /** onLocationChanged: a fix. */
    public static final int ERROR_OK = 0;

    private static TencentLocationManager instance;

    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Bridge> bridges = new HashMap<TencentLocationListener, Bridge>();

    private TencentLocationManager(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Replaces any request of the same listener. Returns REQUEST_OK, or REQUEST_NO_PROVIDER when no
     * provider can be used (the listener is then not called).
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (request == null || listener == null) {
            throw new NullPointerException("request and listener must not be null");
        }
        removeUpdates(listener);
        if (locationManager == null) {
            return REQUEST_NO_PROVIDER;
        }
        List<String> providers = new ArrayList<String>();
        for (String name : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            try {
                if (locationManager.isProviderEnabled(name)) {
                    providers.add(name);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "provider " + name + " unavailable", e);
            }
        }
        if (providers.isEmpty()) {
            Log.i(TAG, "requestLocationUpdates: no provider enabled");
            return REQUEST_NO_PROVIDER;
        }
        Bridge bridge = new Bridge(listener, request.getExtras().getBoolean(TencentExtraKeys.RAW_DATA, false));
        try {
            for (String name : providers) {
                // This stub only relays the GPS and network providers of android's
                // LocationManager. The public SDK works out each fix with its own location
                // service.
                locationManager.requestLocationUpdates(name, request.getInterval(), 0f, bridge, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w(TAG, "requestLocationUpdates: no location permission", e);
            locationManager.removeUpdates(bridge);
            return REQUEST_NO_PROVIDER;
        }
        synchronized (bridges) {
            bridges.put(listener, bridge);
        }
        final Location last = lastKnownLocation(providers);
        if (last != null) {
            final Bridge first = bridge;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    first.onLocationChanged(last);
                }
            });
        }
        return REQUEST_OK;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Bridge bridge;
        synchronized (bridges) {
            bridge = bridges.remove(listener);
        }
        if (bridge != null) {
            bridge.removed = true;
            if (locationManager != null) {
                locationManager.removeUpdates(bridge);
            }
        }
    }

    private Location lastKnownLocation(List<String> providers) {
        Location best = null;
        for (String name : providers) {
            try {
                Location l = locationManager.getLastKnownLocation(name);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "getLastKnownLocation: no location permission", e);
            }
        }
        return best;
    }

    /** Passes android's callbacks on to one listener. */
    private static final class Bridge implements LocationListener {
        final TencentLocationListener listener;
        final boolean rawData;
        volatile boolean removed;

        Bridge(TencentLocationListener listener, boolean rawData) {
            this.listener = listener;
            this.rawData = rawData;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!removed && location != null) {
                // In this stub the listener only ever hears of fixes, and always with ERROR_OK.
                // The public SDK also calls onLocationChanged with a non-zero error and its reason
                // when a fix fails.
                listener.onLocationChanged(new Fix(location, rawData), ERROR_OK, "OK");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (!removed) {
                listener.onStatusUpdate(provider, status, "status " + status);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (!removed) {
                listener.onStatusUpdate(provider, 1, "enabled");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (!removed) {
                listener.onStatusUpdate(provider, 0, "disabled");
            }
        }
    }

    /** A TencentLocation made from an android Location. */
    private static final class Fix implements TencentLocation {
        private final Bundle extra;

        Fix(Location location, boolean rawData) {
            extra = location.getExtras() != null ? new Bundle(location.getExtras()) : new Bundle();
            extra.putDouble("latitude", location.getLatitude());
            extra.putDouble("longitude", location.getLongitude());
            extra.putString("provider", location.getProvider());
            if (rawData) {
                byte[] raw = rawData(location);
                if (raw != null) {
                    extra.putByteArray(TencentExtraKeys.RAW_DATA, raw);
                }
            }
        }

        @Override
        public Bundle getExtra() {
            return extra;
        }

        /**
         * GBK JSON: {"location": {"latitude", "longitude", "additional": "altitude,accuracy"},
         * "cells": [], "wifis": []}. No cell or wifi scan is made, so those lists are empty.
         */
        private static byte[] rawData(Location location) {
            try {
                JSONObject fix = new JSONObject();
                fix.put("latitude", location.getLatitude());
                fix.put("longitude", location.getLongitude());
                fix.put("additional", location.getAltitude() + "," + location.getAccuracy());
                JSONObject root = new JSONObject();
                root.put("location", fix);
                root.put("cells", new JSONArray());
                root.put("wifis", new JSONArray());
                return root.toString().getBytes("GBK");
            } catch (JSONException e) {
                Log.w(TAG, "raw data", e);
            } catch (UnsupportedEncodingException e) {
                Log.w(TAG, "raw data", e);
            }
            return null;
        }
    }
}
