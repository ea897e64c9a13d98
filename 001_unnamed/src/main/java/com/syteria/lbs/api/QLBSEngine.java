/*
 * Runs device location lookups: locate() starts GPS and network provider requests and a wifi scan,
 * then waits until a callback or the timeout calls finishRun, which tears every request down, sets
 * the status and tells the notification. The three requesting flags track which sources are still
 * pending and decide when a run may end early. Fixes, cells and hot spots persist across runs
 * until release(). With real-time enabled before start(), the repeat runnable starts a new run
 * every interval on the main-looper handler.
 */
package com.syteria.lbs.api;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfoGsm;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.api.model.GpsInfo;
import com.syteria.lbs.api.model.WifiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.LbsBackupLocationListener;
import unnamed.LbsEngineReceiver;
import unnamed.LbsLocationListener;
import unnamed.LbsTimeMonitorRunnable;

/**
 * The device location engine: a locate run asks the GPS (first), the network provider (second,
 * the backup) and the wifi scan (third) for what they know, within a time limit; the run ends when
 * a position is found or the time is up, and the notification is told the result. It keeps the
 * last fix, the serving and neighbouring cells and the wifi hot spots seen. With real-time on, a
 * run starts again every interval while the engine runs.
 */
public class QLBSEngine {
    /**
     * Set by locate and finishRun: LOCATING while a run is open, READY after a run that found
     * data, IDLE before the first run and after a run that found nothing; stop() leaves it as it
     * is.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOCATING = 1;
    public static final int STATUS_READY = 2;
    /**
     * A run is closed by the time monitor after this long (15 000 ms) if no source has ended it
     * first.
     */
    private static final long TIME_LIMIT_MS = 15 * 1000;

    private final Context context;
    private final QLBSNotification notification;
    /**
     * Bound to the main looper, the same looper the location updates are requested on, so the
     * runnables and those callbacks share one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LbsLocationListener gpsListener;
    private final LbsBackupLocationListener networkListener;
    private final LbsEngineReceiver wifiReceiver;
    private final Runnable timeMonitor;
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Checked at each tick and reposted only from here, so clearing running or real-time
            // ends the chain; intervalMs is read anew each time, so setInterval applies from the
            // next tick.
            if (running && realtime) {
                locate();
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    private volatile boolean running;
    private volatile boolean realtime;
    private long intervalMs = 5 * 60 * 1000;
    private volatile int status = STATUS_IDLE;
    /**
     * True while the GPS (first), network (second) and wifi-scan (third) requests of the current
     * run are pending; endRun clears all three.
     */
    private boolean firstRequesting;
    private boolean secondRequesting;
    private boolean thirdRequesting;
    private boolean receiverRegistered;

    private GpsInfo gpsInfo;
    private CellInfo cellInfo;
    /**
     * Neighbouring cells and hot spots of the last collect; handed out only as copies under the
     * lock.
     */
    private final ArrayList<CellInfo> neighbours = new ArrayList<CellInfo>();
    private final ArrayList<WifiInfo> wifis = new ArrayList<WifiInfo>();

    public QLBSEngine(Context context, QLBSNotification notification) {
        // The application context is kept when there is one, so the engine and the receiver it
        // registers are not tied to a shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.notification = notification;
        this.gpsListener = new LbsLocationListener(this);
        this.networkListener = new LbsBackupLocationListener(this);
        this.wifiReceiver = new LbsEngineReceiver(this);
        this.timeMonitor = new LbsTimeMonitorRunnable(this);
    }

    // ---- settings and run state

    public void setRealtimeEnabled(boolean enabled) {
        this.realtime = enabled;
    }

    public void setInterval(int minutes) {
        // At least one minute, multiplied as long: 0 or -3 give 60 000 ms, 5 gives 300 000 ms.
        this.intervalMs = Math.max(1, minutes) * 60L * 1000L;
    }

    public synchronized void start() {
        // A second start while running does nothing, so runs and the repeat chain are never
        // doubled.
        if (running) {
            return;
        }
        running = true;
        locate();
        // Real-time must be enabled before start: enabling it later does not post the repeat
        // runnable.
        if (realtime) {
            handler.postDelayed(repeat, intervalMs);
        }
    }

    public synchronized void stop() {
        // Stops any queued tick from starting a run; no result is reported for a run cut short
        // here.
        running = false;
        handler.removeCallbacks(repeat);
        endRun();
    }

    public void release() {
        stop();
        synchronized (this) {
            // Cached data is dropped only here; stop and new runs keep the last fix and cell.
            gpsInfo = null;
            cellInfo = null;
            neighbours.clear();
            wifis.clear();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public int getStatus() {
        return status;
    }

    public boolean isReady() {
        return status == STATUS_READY;
    }

    // ---- one locate run

    private void locate() {
        status = STATUS_LOCATING;
        // Collecting cells first lets a run with no source to ask still end as found when a
        // serving cell is known.
        collectCells();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                firstRequesting = true;
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, gpsListener, Looper.getMainLooper());
            }
            if (lm != null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                secondRequesting = true;
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0f, networkListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // A missing permission skips the provider requests only; the wifi scan below still
            // runs.
            T.log("no location permission: " + e.getMessage());
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null && wm.isWifiEnabled()) {
            // Guards against registering the receiver a second time while it is still registered.
            if (!receiverRegistered) {
                context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                receiverRegistered = true;
            }
            // startScan returning false leaves the wifi source not pending, so no scan broadcast
            // is awaited.
            thirdRequesting = wm.startScan();
        }
        // Removing first keeps a single timeout pending; each run restarts the 15-second clock.
        handler.removeCallbacks(timeMonitor);
        handler.postDelayed(timeMonitor, TIME_LIMIT_MS);
        // No source is pending, so the run ends at once, found when a fix from an earlier run or a
        // serving cell is known; hot spots do not count here, unlike at timeout.
        if (!firstRequesting && !secondRequesting && !thirdRequesting) {
            finishRun(gpsInfo != null || cellInfo != null);
        }
    }

    /**
     * Tears a run down: the timeout, both location listeners, the wifi receiver and the pending
     * flags; it neither reports nor changes the status, which finishRun does after it.
     */
    private void endRun() {
        handler.removeCallbacks(timeMonitor);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(gpsListener);
            lm.removeUpdates(networkListener);
        }
        if (receiverRegistered) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored so teardown always completes.
            try {
                context.unregisterReceiver(wifiReceiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
            receiverRegistered = false;
        }
        firstRequesting = false;
        secondRequesting = false;
        thirdRequesting = false;
    }

    private void finishRun(boolean found) {
        endRun();
        // Follows the caller's found flag, e.g. a timeout with only hot spots known still reports
        // RESULT_SUCCEEDED.
        status = found ? STATUS_READY : STATUS_IDLE;
        if (notification != null) {
            notification.onLocationFinish(found ? QLBSNotification.RESULT_SUCCEEDED : QLBSNotification.RESULT_FAILED);
        }
    }

    private synchronized void setFix(Location location) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        // Degrees are stored as int millionths, truncated toward zero: latitude 39.9042 becomes
        // 39904200 and -0.1275 becomes -127500; altitude is truncated too, and the type is 0 for a
        // GPS fix and 1 for any other provider.
        gpsInfo = new GpsInfo((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6),
                (int) location.getAltitude(), gps ? 0 : 1, location.hasAccuracy(), location.getAccuracy());
    }

    public static void onLocationUpdate(QLBSEngine engine, Location location) {
        engine.setFix(location);
        // A GPS fix ends the run as found at once, even when the network or wifi sources are still
        // pending.
        engine.firstRequesting = false;
        engine.finishRun(true);
    }

    public static void onBackupLocationUpdate(QLBSEngine engine, Location location) {
        engine.secondRequesting = false;
        // While GPS is pending the network fix is stored but the run goes on: a later GPS fix
        // overwrites it, or the timeout ends the run with it as found.
        if (engine.firstRequesting) {
            // the GPS may still give a better fix: keep this one until then
            engine.setFix(location);
            return;
        }
        engine.setFix(location);
        engine.finishRun(true);
    }

    /** The wifi scan is done: its hot spots are kept. */
    public static void handleBroadcast(QLBSEngine engine) {
        // The hot spots replace the previous list before any check, so they are kept even when the
        // run goes on.
        engine.collectWifis();
        engine.thirdRequesting = false;
        // The scan ends the run only when neither location provider is pending; found when a fix,
        // a hot spot or a serving cell is known.
        if (!engine.firstRequesting && !engine.secondRequesting) {
            engine.finishRun(engine.gpsInfo != null || !engine.wifis.isEmpty() || engine.cellInfo != null);
        }
    }

    /** The time of the run is up. */
    public static void onTimeout(QLBSEngine engine) {
        T.log("locate timed out");
        // Anything known counts, including a fix or cell from an earlier run, so the run succeeds
        // when any of them is present.
        engine.finishRun(engine.gpsInfo != null || engine.cellInfo != null || !engine.wifis.isEmpty());
    }

    public static void setFirstRequesting(QLBSEngine engine, boolean requesting) {
        engine.firstRequesting = requesting;
    }

    public static void setSecondRequesting(QLBSEngine engine, boolean requesting) {
        engine.secondRequesting = requesting;
    }

    public static void setThirdRequesting(QLBSEngine engine, boolean requesting) {
        engine.thirdRequesting = requesting;
    }

    // ---- cells and wifi

    private synchronized void collectCells() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        try {
            // Cleared before the query, so a permission failure leaves no neighbours rather than
            // stale ones.
            neighbours.clear();
            List<android.telephony.CellInfo> all = tm.getAllCellInfo();
            if (all != null) {
                for (android.telephony.CellInfo info : all) {
                    // Only GSM cells the device is not registered on become neighbours; other
                    // radio types are skipped.
                    if (info instanceof CellInfoGsm && !info.isRegistered()) {
                        CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
                        CellInfo n = new CellInfo();
                        n.mcc = id.getMcc();
                        n.mnc = id.getMnc();
                        n.lac = id.getLac();
                        n.cellId = id.getCid();
                        neighbours.add(n);
                    }
                }
            }
            String operator = tm.getNetworkOperator();
            // The serving cell is replaced only when a GSM location and an operator of at least
            // five characters are known; otherwise, or on a parse failure, the previous cellInfo
            // stays.
            if (tm.getCellLocation() instanceof GsmCellLocation && operator != null && operator.length() >= 5) {
                GsmCellLocation gsm = (GsmCellLocation) tm.getCellLocation();
                CellInfo cell = new CellInfo();
                // The operator string is the MCC followed by the MNC: "31026" gives mcc 310 and
                // mnc 26.
                cell.mcc = Integer.parseInt(operator.substring(0, 3));
                cell.mnc = Integer.parseInt(operator.substring(3));
                cell.lac = gsm.getLac();
                cell.cellId = gsm.getCid();
                cellInfo = cell;
            }
        } catch (SecurityException e) {
            T.log("no cell permission: " + e.getMessage());
        } catch (NumberFormatException e) {
            T.log("bad operator: " + e.getMessage());
        }
    }

    private synchronized void collectWifis() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Cleared before any check, so a missing manager or permission leaves an empty list.
        wifis.clear();
        if (wm == null) {
            return;
        }
        try {
            List<ScanResult> results = wm.getScanResults();
            if (results != null) {
                for (ScanResult r : results) {
                    wifis.add(new WifiInfo(r.BSSID, r.level));
                }
            }
        } catch (SecurityException e) {
            T.log("no wifi permission: " + e.getMessage());
        }
    }

    public synchronized GpsInfo getGpsInfo() {
        return gpsInfo;
    }

    public CellInfo getCellInfo(boolean refreshFirstly) {
        if (refreshFirstly) {
            // The refresh runs outside this block; collectCells takes the lock itself.
            collectCells();
        }
        synchronized (this) {
            return cellInfo;
        }
    }

    public synchronized ArrayList getNeighborCells() {
        // Copies, so callers cannot change the engine's lists or see them change during a later
        // collect.
        return new ArrayList<CellInfo>(neighbours);
    }

    public synchronized ArrayList getWifiInfos() {
        return new ArrayList<WifiInfo>(wifis);
    }

    public ArrayList getWifiInfosRefresh(boolean refreshFirstly) {
        if (refreshFirstly) {
            collectWifis();
        }
        return getWifiInfos();
    }

    /** The position, the cell and the hot spots as JSON. */
    public synchronized String getLocationJson() {
        try {
            JSONObject json = new JSONObject();
            // The gps and cell keys appear only when known, while wifis is always present,
            // possibly empty, e.g. {"wifis":[]} before any data.
            if (gpsInfo != null) {
                JSONObject gps = new JSONObject();
                gps.put("lat", gpsInfo.lat);
                gps.put("lon", gpsInfo.lon);
                gps.put("alt", gpsInfo.alt);
                gps.put("type", gpsInfo.eType);
                json.put("gps", gps);
            }
            if (cellInfo != null) {
                JSONObject cell = new JSONObject();
                cell.put("mcc", cellInfo.mcc);
                cell.put("mnc", cellInfo.mnc);
                cell.put("lac", cellInfo.lac);
                cell.put("cellid", cellInfo.cellId);
                json.put("cell", cell);
            }
            JSONArray array = new JSONArray();
            for (WifiInfo w : wifis) {
                JSONObject wifi = new JSONObject();
                wifi.put("mac", w.mac);
                wifi.put("rssi", w.rssi);
                array.put(wifi);
            }
            json.put("wifis", array);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
