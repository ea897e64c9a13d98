/*
 * Gathers a device position from three sources into one shared LocResult: a system location fix
 * (GPS, falling back to network), the serving and neighbouring cells, and nearby Wi-Fi access
 * points. One lazily built instance serves the whole process, and its constructor restores the
 * last saved fix so an unexpired fix can be answered without locating. requestLocation either
 * answers at once from the cached result or posts work to the shared background handler thread,
 * where location updates are also delivered. Waiting callbacks sit in a concurrent queue that
 * notifyCallbacks drains. Helper tasks, a timeout handler and a Wi-Fi receiver, each built with
 * this instance, drive the steps through static accessors that read and set its private flags and
 * call its private methods.
 */
package com.syteria.lbsv2.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.lbsv2.util.LbsUtils;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.QzoneLbsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.LocateTask;
import unnamed.GpsTimeoutTask;
import unnamed.TimeoutHandler;
import unnamed.GpsInfoReportTask;
import unnamed.RefreshLocateTask;
import unnamed.SystemGpsTimeoutTask;
import unnamed.WifiScanReceiver;

/**
 * Receives system location fixes itself as a LocationListener. Of the four provider callbacks,
 * only onLocationChanged does any work.
 */
@Deprecated
public class LocationDevice implements LocationListener {
    /**
     * Locate types passed to startLocate. Type 1 arms a system GPS timer, while any type with bit
     * 0x2 set runs the GPS timeout task at once when no provider is enabled.
     */
    public static final int GPS_TYPE_QZONE = 2;
    public static final int GPS_TYPE_SYSTEM = 1;
    public static final String QZONE_GPS_TAG = "[QZone GPS]";
    public static final String SYSTEM_GPS_TAG = "[System GPS]";
    private static final String TAG = LocationDevice.class.getSimpleName();
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile LocationDevice instance = null;
    private static Object instanceLock = new Object();
    /**
     * Checked by notifyCallbacks. Two specific codes make it tear down every locating source after
     * the callbacks have run.
     */
    public int errorCode = 0;
    private long locateDuration = 0;
    /**
     * Stays 0 until a locate starts. A cached answer given before then reports the current epoch
     * time in milliseconds as its span.
     */
    private long locateStartTime = 0;
    /**
     * Callbacks waiting for the next result. notifyCallbacks polls each one and calls it exactly
     * once.
     */
    private ConcurrentLinkedQueue callbackQueue = new ConcurrentLinkedQueue();
    private Context context = null;
    /**
     * Makes startLocate do nothing while updates are already active. It is set just before
     * requesting updates and cleared by stopGpsLocate or by a failed request.
     */
    private boolean gpsLocating = false;
    private Runnable gpsTimeoutTask = null;
    private boolean lastGpsLoaded = false;
    private LocResult locResult = new LocResult();
    private LocationManager locationManager = null;
    /**
     * When set, onLocationChanged cancels the GPS timeout task and every message on the timeout
     * handler before it notifies callbacks.
     */
    private boolean pendingTimeout = false;
    private TelephonyManager telephonyManager = null;
    private Handler timeoutHandler = null;
    private Runnable systemGpsTask = null;
    /**
     * True while a Wi-Fi rescan is running. A location fix that arrives during a rescan is stored
     * but does not notify callbacks.
     */
    private boolean wifiLoading = false;
    private WifiManager wifiManager = null;
    private BroadcastReceiver wifiScanReceiver = null;

    // Accessors used by the helper tasks, handler and receiver.
    public static long getLocateDuration(LocationDevice device) {
        return device.locateDuration;
    }

    /**
     * Returns the value it stores, so a caller can set the field and use the value in one
     * expression; the setters for pendingTimeout and wifiLoading work the same way.
     */
    public static long setLocateStartTime(LocationDevice device, long startTime) {
        device.locateStartTime = startTime;
        return startTime;
    }

    public static WifiManager getWifiManager(LocationDevice device) {
        return device.wifiManager;
    }

    public static Handler getTimeoutHandler(LocationDevice device) {
        return device.timeoutHandler;
    }

    public static LocResult getLocResult(LocationDevice device) {
        return device.locResult;
    }

    public static Runnable getGpsTimeoutTask(LocationDevice device) {
        return device.gpsTimeoutTask;
    }

    public static String getTag() {
        return TAG;
    }

    public static ConcurrentLinkedQueue getCallbackQueue(LocationDevice device) {
        return device.callbackQueue;
    }

    public static void doScanWifi(LocationDevice device) {
        device.scanWifi();
    }

    public static void doStartLocate(LocationDevice device, int type, int timeout) {
        device.startLocate(type, timeout);
    }

    public static boolean isPendingTimeout(LocationDevice device) {
        return device.pendingTimeout;
    }

    public static boolean setPendingTimeout(LocationDevice device, boolean pending) {
        device.pendingTimeout = pending;
        return pending;
    }

    public static void doScanCellInfo(LocationDevice device) {
        device.scanCellInfo();
    }

    public static boolean isWifiLoading(LocationDevice device) {
        return device.wifiLoading;
    }

    public static boolean setWifiLoading(LocationDevice device, boolean loading) {
        device.wifiLoading = loading;
        return loading;
    }

    public static void doInitGpsTimeoutTask(LocationDevice device) {
        device.initGpsTimeoutTask();
    }

    public static void doStopGpsLocate(LocationDevice device) {
        device.stopGpsLocate();
    }

    public static void doInitTimeoutHandler(LocationDevice device) {
        device.initTimeoutHandler();
    }

    public static void doNotifyCallbacks(LocationDevice device) {
        device.notifyCallbacks();
    }

    public static void doUnregisterWifiReceiver(LocationDevice device) {
        device.unregisterWifiReceiverInstance();
    }

    /**
     * The context comes from the application. Without one, the result is neither reset nor seeded
     * from the saved fix.
     */
    private LocationDevice() {
        this.context = BaseApplication.getContext();
        if (this.context != null) {
            resetLocResult();
            loadLastGpsInfo();
        }
    }

    /**
     * Drains the queue so each waiting callback gets the current result once, together with the
     * time since the locate started. After that, error code 100209 or 100202 also drops the Wi-Fi
     * receiver, removes location updates and clears the timeout handler, so no later event fires
     * for this locate.
     */
    private void notifyCallbacks() {
        if (this.callbackQueue != null) {
            while (!this.callbackQueue.isEmpty()) {
                GetDeviceDataCallBack callback = (GetDeviceDataCallBack) this.callbackQueue
                        .poll();
                if (callback != null) {
                    callback.onResult(this.locResult,
                            System.currentTimeMillis() - this.locateStartTime);
                }
            }
            if ((this.errorCode == 100209) || (this.errorCode == 100202)) {
                unregisterWifiReceiverInstance();
                stopGpsLocate();
                if (this.timeoutHandler != null) {
                    this.timeoutHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    /**
     * Double-checked locking: once the instance exists, the unlocked read skips the lock, and the
     * locked re-check stops two threads from building two instances.
     */
    public static LocationDevice getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new LocationDevice();
                }
            }
        }
        return instance;
    }

    /**
     * A forced request, or a result older than the configured expiry, posts a LocateTask with the
     * callback, type and timeout to the background thread. Otherwise the callback runs at once on
     * the caller's thread with the cached result.
     */
    public void requestLocation(boolean forceNewLoc, int mCurrentGpsType,
                                int mGpsLocateTimeout, GetDeviceDataCallBack callBack) {
        if (forceNewLoc || isLocationExpired()) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(
                    new LocateTask(this, callBack, mCurrentGpsType, mGpsLocateTimeout));
        } else {
            callBack.onResult(this.locResult, System.currentTimeMillis()
                    - this.locateStartTime);
        }
    }

    /**
     * Built once and reused, so the same Runnable can later be found and removed from the
     * background thread by identity.
     */
    private void initGpsTimeoutTask() {
        if (this.gpsTimeoutTask == null) {
            this.gpsTimeoutTask = new GpsTimeoutTask(this);
        }
    }

    /**
     * Created lazily on first use and kept for the life of the instance.
     */
    private void initTimeoutHandler() {
        if (this.timeoutHandler == null) {
            this.timeoutHandler = new TimeoutHandler(this);
        }
    }

    /**
     * Takes its timeout from QzoneLbsConfig instead of from the caller.
     */
    public void requestLocationDefault(boolean forceNewLoc,
                                       int mCurrentGpsType, GetDeviceDataCallBack callBack) {
        requestLocation(forceNewLoc, mCurrentGpsType,
                QzoneLbsConfig.getGpsLocateTimeout(), callBack);
    }

    public ArrayList getLastWifiList() {
        return LbsUtils.convertWifiInfos(this.locResult.getWifiList());
    }

    /**
     * Reporting runs on the background thread, so onLocationChanged does not wait for it.
     */
    public void reportGpsInfo(LbsDataV2.GpsInfo gpsInfo) {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(
                new GpsInfoReportTask(this, gpsInfo));
    }


    /**
     * Seeds the result from the last fix saved in LocalConfig, once per instance. All four saved
     * values must differ from their defaults (INVALID_VALUE for lat and lon, -1 for type, 0 for
     * timestamp). The result then takes the saved timestamp, so isLocationExpired judges the fix
     * by when it was taken, not by when it was loaded.
     */
    private void loadLastGpsInfo() {
        int lat;
        int lon;
        int gpstype;
        long timestamp;
        if (!lastGpsLoaded) {
            lat = LocalConfig.getInt("QzLastGpsLat",
                    LbsDataV2.INVALID_VALUE);
            lon = LocalConfig.getInt("QzLastGpsLon",
                    LbsDataV2.INVALID_VALUE);
            gpstype = LocalConfig.getInt("QzLastGpsType", -1);
            timestamp = LocalConfig.getLong("QzLastGpsTs",
                    0L);
            if ((LbsDataV2.INVALID_VALUE != lat)
                    && (LbsDataV2.INVALID_VALUE != lon)
                    && (-1 != gpstype)
                    && (0 != timestamp)) {
                LbsDataV2.GpsInfo gpsInfo = new LbsDataV2.GpsInfo();
                gpsInfo.latitude = lat;
                gpsInfo.longitude = lon;
                gpsInfo.gpsType = gpstype;
                if (this.locResult != null) {
                    this.locResult.update(gpsInfo, null, null, null);
                    this.locResult.timestamp = timestamp;
                    // "expired" in this log line means older than 300000 ms, that is 5 minutes. It
                    // changes only the log text, not the result.
                    QZLog.debug(
                            TAG,
                            "#loadLastGpsInfo last known gps("
                                    + gpsInfo
                                    + ") loaded. "
                                    + (System.currentTimeMillis() - timestamp > 300000L ? " expired.." : ""));
                }
            } else {
                QZLog.warn(TAG, "#loadLastGpsInfo failed");
            }
            // Set even when loading failed, so a bad saved fix is not read again.
            lastGpsLoaded = true;
        }
    }


    public void refreshLocationAsync() {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(
                new RefreshLocateTask(this));
    }

    /**
     * Any exception from unregistering is swallowed. The field is cleared only when no exception
     * occurs, but the loading flag is cleared either way. With no receiver held, nothing changes,
     * not even wifiLoading.
     */
    private void unregisterWifiReceiverInstance() {
        if (this.wifiScanReceiver != null) {
            try {
                if (this.context != null) {
                    this.context.unregisterReceiver(this.wifiScanReceiver);
                }
                this.wifiScanReceiver = null;
            } catch (Exception e) {
            }
            this.wifiLoading = false;
        }
    }

    /**
     * Same as refreshLocationAsync, so the refresh always runs on the background thread.
     */
    public void refreshLocation() {
        refreshLocationAsync();
    }

    /**
     * Does nothing without a context or while updates are already active. Type 1 arms the system
     * GPS timer; timeout is in seconds, so 10 becomes a 10000 ms delay. The gps provider is
     * preferred over network.
     */
    private void startLocate(int type, int timeout) {
        if (this.context != null) {
            if (this.locationManager == null) {
                this.locationManager = ((LocationManager) this.context
                        .getSystemService("location"));
            }
            if (!this.gpsLocating) {
                if (type == 1) {
                    if (this.systemGpsTask == null) {
                        this.systemGpsTask = new SystemGpsTimeoutTask(this);
                    }
                    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(
                            this.systemGpsTask, timeout * 1000);
                }
                if (this.locationManager.isProviderEnabled("gps")) {
                    QZLog.info(TAG, "[System GPS]Start Locating");
                    requestGpsUpdates("gps");
                } else if (this.locationManager.isProviderEnabled("network")) {
                    requestGpsUpdates("network");
                } else {
                    // With neither provider on, the system timer is withdrawn. For a type with bit
                    // 0x2, any earlier posting of the GPS timeout task is removed and the task is
                    // posted to run now. Type 2 or 3 takes only this second branch, since the
                    // first needs type to equal exactly 1.
                    if (type == 1) {
                        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(
                                this.systemGpsTask);
                    }
                    if ((type & 0x2) != 0) {
                        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(
                                this.gpsTimeoutTask);
                        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread")
                                .post(this.gpsTimeoutTask);
                    }
                }
            }
        }
    }

    /**
     * Acts only once the LocationManager exists. It records how long locating took and clears
     * gpsLocating so that startLocate can begin again.
     */
    private void stopGpsLocate() {
        if (this.locationManager != null) {
            try {
                this.locationManager.removeUpdates(this);
            } catch (Exception e) {
                QZLog.error(TAG,
                        "[System GPS]#stopGpsLocate insignificant exception!", e);
            }
            this.locateDuration = (System.currentTimeMillis() - this.locateStartTime);
            this.gpsLocating = false;
        }
    }

    /**
     * gpsLocating is set before the request so that a throw can reset it. Updates have no minimum
     * interval and a 5 m minimum distance, and they arrive on the background handler thread's
     * looper, so onLocationChanged runs on the same thread as the posted tasks.
     */
    private void requestGpsUpdates(String locateProvider) {
        if (this.locationManager != null){
            try{
                this.gpsLocating = true;
                this.locationManager.requestLocationUpdates(
                        locateProvider, 0L, 5.0F, this,QzoneHandlerThreadFactory
                                .getHandlerThread("BackGround_HandlerThread").getLooper());
            }catch(Exception e){
                QZLog.error(TAG, "#startGpsLocateByProvider failed to locate by "
                        + locateProvider, e);
                this.gpsLocating = false;
            }
        }
    }

    /**
     * In airplane mode nothing is read and the result keeps its old cell data. Phone type 1 (GSM)
     * and 2 (CDMA) read the serving cell; any other type leaves an empty CellInfo.
     */
    private void scanCellInfo() {
        if (this.context != null){
            int isAirplaneModeOn = 0;
            if (Build.VERSION.SDK_INT >= 17) {
                isAirplaneModeOn = Settings.System.getInt(
                        this.context.getContentResolver(), "airplane_mode_on", 0);
            } else {
                isAirplaneModeOn = Settings.System.getInt(
                        this.context.getContentResolver(), "airplane_mode_on", 0);
            }
            if (isAirplaneModeOn == 0){
                if (this.telephonyManager == null) {
                    this.telephonyManager = ((TelephonyManager) this.context
                            .getSystemService("phone"));
                }
                LbsDataV2.CellInfo serverCellInfo = new LbsDataV2.CellInfo();
                ArrayList neighboringCellList = new ArrayList();
                switch (this.telephonyManager.getPhoneType()) {
                    case 1: {
                        GsmCellLocation gsmCellLocation = (GsmCellLocation) this.telephonyManager
                                .getCellLocation();
                        if (gsmCellLocation == null){
                            break;
                        }
                        serverCellInfo = LbsUtils.gsmToCellInfo(gsmCellLocation,
                                this.telephonyManager.getNetworkOperator());
                        break;
                    }
                    case 2: {
                        try {
                            // The CDMA path needs SDK level 5 or higher. Any exception here is
                            // printed, and the serving cell stays empty.
                            if (Integer.valueOf(Build.VERSION.SDK)
                                    .intValue() >= 5) {
                                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) this.telephonyManager
                                        .getCellLocation();
                                if (cdmaCellLocation == null){
                                    break;
                                }
                                serverCellInfo = LbsUtils
                                        .cdmaToCellInfo(cdmaCellLocation,
                                                this.telephonyManager.getNetworkOperator());
                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    default:
                        break;
                }//end of switch block


                // The list starts with the serving cell only when it is valid. Every neighbour is
                // then added, borrowing the serving cell's mcc and mnc and carrying 0.0 for both
                // coordinates.
                if (serverCellInfo.isValid()){
                    neighboringCellList.add(serverCellInfo);
                }

                List<NeighboringCellInfo> neighboringCellsList = this.telephonyManager.getNeighboringCellInfo();
                if (neighboringCellsList != null && neighboringCellsList.size() > 0) {
                    for (NeighboringCellInfo neighCellInfo : neighboringCellsList) {
                        LbsDataV2.CellInfo cellInfo = new LbsDataV2.CellInfo(serverCellInfo.mcc, serverCellInfo.mnc, neighCellInfo.getLac(),neighCellInfo.getCid(),neighCellInfo.getRssi(),0.0,0.0);
                        neighboringCellList.add(cellInfo);
                    }
                }


                this.locResult.update(null, serverCellInfo,
                        neighboringCellList, null);
            }

        }
    }

    /**
     * With Wi-Fi off nothing changes, not even wifiLoading. Cached scan results are used when
     * present. An empty list registers the receiver for SCAN_RESULTS and starts a fresh scan, and
     * wifiLoading records whether the scan actually started.
     */
    private void scanWifi(){
        if (this.context != null){
            if (this.wifiManager == null) {
                this.wifiManager = ((WifiManager) this.context
                        .getSystemService("wifi"));
            }
            if (this.wifiManager.isWifiEnabled()){
                ArrayList wifiList = new ArrayList();
                LbsUtils.addWifiScanResults(this.wifiManager.getScanResults(), wifiList);
                if (wifiList.size() == 0) {
                    QZLog.info(TAG, "unable to find neighboring wifi hot spot, rescan again.");
                    // The receiver object is kept and reused across rescans.
                    if (this.wifiScanReceiver == null)
                        this.wifiScanReceiver = new WifiScanReceiver(this);
                    IntentFilter mIntentFilter = new IntentFilter();
                    mIntentFilter.addAction("android.net.wifi.SCAN_RESULTS");
                    this.context.registerReceiver(this.wifiScanReceiver,
                            mIntentFilter);
                    this.wifiLoading = this.wifiManager.startScan();
                }else{
                    this.locResult.update(null, null, null, wifiList);
                    this.wifiLoading = false;
                }
            }

        }
    }

    /**
     * Age is measured from the result's timestamp. A timestamp of 0 counts as expired whenever the
     * configured expiry is smaller than the current epoch time.
     */
    private boolean isLocationExpired() {
        return (System.currentTimeMillis() - this.locResult.timestamp > QzoneLbsConfig
                .getLocationExpireTime());
    }

    private void resetLocResult() {
        this.locResult.reset();
    }

    /**
     * Stores the fix, reports it and then stops updates, so each start yields a single fix. Errors
     * while converting or storing are logged, and locating stops anyway.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            LbsDataV2.GpsInfo gpsInfo = LbsUtils.locationToGpsInfo(location);
            this.locResult.update(gpsInfo, null, null, null);
            reportGpsInfo(gpsInfo);
            QZLog.info(TAG, "[System GPS]#onLocationChanged, gps="
                    + this.locResult.getGps() + ", provider="
                    + location.getProvider());
        } catch (Exception e) {
            QZLog.error(TAG, "[System GPS] error:", e);
        }
        this.locateDuration = (System.currentTimeMillis() - this.locateStartTime);
        stopGpsLocate();
        QZLog.info(TAG, "[System GPS]#onLocationChanged stop locating..");
        // While a Wi-Fi rescan is still running, callbacks stay queued and the timers stay armed.
        if (this.wifiLoading) {
            QZLog.info(TAG, "#onLocationChanged mIsWifiLoading==true return");
            return;
        }
        // When the fix arrives first, the system timer is cancelled. With a pending timeout, the
        // GPS timeout task and all timeout handler messages are cancelled too, before callbacks
        // are notified.
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(
                this.systemGpsTask);
        if (this.pendingTimeout) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(
                    this.gpsTimeoutTask);
            if (this.timeoutHandler != null) {
                this.timeoutHandler.removeCallbacksAndMessages(null);
            }
            this.pendingTimeout = false;
        }
        // The toast shows only at develop log level.
        if (QLog.isDevelopLevel()) {
            ToastUtil.show("GPS定位["
                    + location.getProvider() + "]成功，直接回调");
        }
        notifyCallbacks();
    }

    /**
     * Provider on/off and status changes are ignored; locating ends only through a fix or an
     * explicit stop.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

/**
 * Receives the shared result and totalSpanTime, the milliseconds since the locate started.
 */
public abstract interface GetDeviceDataCallBack {
    public abstract void onResult(LocResult locResult, long totalSpanTime);
}
}
