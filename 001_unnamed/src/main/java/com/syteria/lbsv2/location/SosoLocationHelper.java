package com.syteria.lbsv2.location;

import android.content.Context;
import android.location.LocationManager;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import cooperation.qzone.QzoneLbsConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.util.LbsUtils;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.LocationTimeoutTask;
import unnamed.SosoLocationHelperSingleton;
import unnamed.SosoLocationListener;

public class SosoLocationHelper {
   private static final String logTag = SosoLocationHelper.class.getSimpleName();
   private static final long locationIntervalMs = 1000L;
   /**
    * Holds the shared instance; getInstance casts whatever this returns for the application
    * context to SosoLocationHelper.
    */
   private static Singleton singleton = new SosoLocationHelperSingleton();
   private Context context;
   private LocationManager systemLocationManager;
   private TencentLocationManager tencentLocationManager;
   private TencentLocationListener locationListener;
   /**
    * Synchronized list of callbacks waiting for the next result; startLocation adds a callback
    * only if it is not already present, and dispatchResult removes those it notified.
    */
   private List callbacks;
   private Runnable timeoutTask;
   /**
    * Timeout of the current run in milliseconds, converted from the seconds passed to
    * startLocation, e.g. timeOut 15 gives 15000.
    */
   private long timeoutMs;
   /**
    * Set only when a new request starts; dispatchResult callers report the time since this as the
    * cost of the run.
    */
   private long lastLocateTime;
   /**
    * Checked once without the lock and again inside it, so concurrent startLocation calls begin at
    * most one request; cleared by stopLocation or when starting fails.
    */
   private boolean locating;
   private Object lock;
   /**
    * Starts empty and is updated in place by updateGpsInfo and loadLastGpsInfo; every callback
    * receives this same object rather than a copy.
    */
   private LocResult lastResult = new LocResult();

   // Accessors used by the timeout task and the location listener.
   public static long getLastLocateTime(SosoLocationHelper helper) {
      return helper.lastLocateTime;
   }

   public static LocResult getLastResult(SosoLocationHelper helper) {
      return helper.lastResult;
   }

   public static String getLogTag() {
      return logTag;
   }

   public static void callDispatchResult(SosoLocationHelper helper, long costTime) {
      helper.dispatchResult(costTime);
   }

   public static boolean callIsProviderEnabled(SosoLocationHelper helper, String providerName) {
      return helper.isProviderEnabled(providerName);
   }

   public static long getTimeoutMs(SosoLocationHelper helper) {
      return helper.timeoutMs;
   }

   public SosoLocationHelper(Context context) {
      // When the flag is set, naming MobileQQ.class forces that class to load before the rest of
      // the constructor runs.
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }
      this.lock = new Object();
      this.timeoutTask = new LocationTimeoutTask(this);
      this.callbacks = Collections.synchronizedList(new ArrayList());
      this.locationListener = new SosoLocationListener(this);
      this.context = context;
      // With a null context the Tencent manager stays null, so no cached fix is restored and
      // startLocation never requests updates.
      if(context != null) {
         this.tencentLocationManager = TencentLocationManager.getInstance(this.context);
         this.loadLastGpsInfo();
      }

   }

   public static SosoLocationHelper getInstance() {
      return (SosoLocationHelper)singleton.get(BaseApplication.getContext());
   }

   /** Whether the named location provider is on. */
   public static boolean isProviderEnabled(SosoLocationHelper helper, String providerName) {
      return helper.isProviderEnabled(providerName);
   }

   /**
    * Fetches the system LocationManager on first use; any throwable, including one from a null
    * context, leaves the result false.
    */
   private boolean isProviderEnabled(String providerName) {
      boolean isProviderEnabled = false;

      try {
         if(this.systemLocationManager == null) {
            this.systemLocationManager = (LocationManager)this.context.getSystemService("location");
         }

         if(this.systemLocationManager != null) {
            isProviderEnabled = this.systemLocationManager.isProviderEnabled(providerName);
         }
      } catch (Throwable e) {
         // provider state unavailable, treated as disabled
      }

      return isProviderEnabled;
   }

   public TencentLocationRequest createLocationRequest() {
      // Asks for updates every 1000 ms with raw data enabled on the request.
      TencentLocationRequest locationRequest = TencentLocationRequest.create().setInterval(1000L);
      return TencentExtraKeys.setRequestRawData(locationRequest, true);
   }

   public void startLocation(boolean refresh, SosoLocationHelper.GetDeviceDataCallBack callback) {
      this.startLocation(refresh, QzoneLbsConfig.getGpsLocateTimeout(), callback);
   }

   public void startLocation(boolean refresh, int timeOut, SosoLocationHelper.GetDeviceDataCallBack callback) {
      // The callback is registered before the locating check, so a caller arriving during a run is
      // notified when that run dispatches.
      if(callback != null && !this.callbacks.contains(callback)) {
         this.callbacks.add(callback);
      }

      if(!this.locating) {
         synchronized(this.lock) {
            if(!this.locating) {
               // Unless a refresh is forced, a valid cached fix is delivered at once and no
               // request is made.
               if(!refresh && this.isCacheValid()) {
                  QZLog.e(logTag, 1, "[QZ_LBS_MODULE]#startLocation refresh:" + refresh + " Gps缓存有效 timeOut:" + timeOut);
                  this.dispatchResult(System.currentTimeMillis() - this.lastLocateTime);
               } else {
                  this.timeoutMs = (long)timeOut * 1000L;
                  this.locating = true;
                  QZLog.e(logTag, 1, "[QZ_LBS_MODULE]#startLocation new.");

                  try {
                     if(this.tencentLocationManager != null) {
                        // The start time is recorded before the timeout is posted and updates are
                        // requested, so the reported cost covers the whole run.
                        this.lastLocateTime = System.currentTimeMillis();
                        // The timeout is posted in milliseconds from the same seconds value, e.g.
                        // timeOut 15 delays the task by 15000 ms.
                        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(this.timeoutTask, timeOut * 1000);
                        this.tencentLocationManager.requestLocationUpdates(this.createLocationRequest(), this.locationListener);
                     }
                  } catch (Throwable e) {
                     // Clearing the flag lets a later call retry; pending callbacks still receive
                     // the current lastResult, which may be the cached fix or empty.
                     this.locating = false;
                     QZLog.e(logTag, "[QZ_LBS_MODULE]#startLocation :", e);
                     this.dispatchResult(System.currentTimeMillis() - this.lastLocateTime);
                  }
               }
            }

         }
      }
   }

   /**
    * Only removes the listener and clears locating; the posted timeout and waiting callbacks are
    * left for dispatchResult to handle.
    */
   public void stopLocation() {
      try {
         if(this.tencentLocationManager != null) {
            this.tencentLocationManager.removeUpdates(this.locationListener);
         }
      } catch (Exception e) {
         QZLog.e(logTag, "[QZ_LBS_MODULE]#stopLocation :", e);
      }

      if(this.locating) {
         this.locating = false;
      }

   }

   public void updateGpsInfo(LbsDataV2.GpsInfo gps) {
      // Only a valid fix is kept; it is saved under four keys that loadLastGpsInfo reads back at
      // construction.
      if(gps != null && gps.isValid() && this.lastResult != null) {
         this.lastResult.update(gps, null, null, null);
         LocalConfig.putDefaultInt("QzLastGpsLat", gps.latitude);
         LocalConfig.putDefaultInt("QzLastGpsLon", gps.longitude);
         LocalConfig.putDefaultInt("QzLastGpsType", gps.gpsType);
         // Saves lastResult.timestamp as it stands after update, which isCacheValid later ages
         // against the expiry.
         LocalConfig.putDefaultLong("QzLastGpsTs", this.lastResult.timestamp);
      }

   }

   private void loadLastGpsInfo() {
      // A fix is restored only if all four keys hold real values; any default sentinel
      // (INVALID_VALUE, -1 or 0) means nothing is loaded.
      int lastLat = LocalConfig.getDefaultInt("QzLastGpsLat", LbsDataV2.INVALID_VALUE);
      int lastLon = LocalConfig.getDefaultInt("QzLastGpsLon", LbsDataV2.INVALID_VALUE);
      int lastGpsType = LocalConfig.getDefaultInt("QzLastGpsType", -1);
      long lastLocateTime = LocalConfig.getDefaultLong("QzLastGpsTs", 0L);
      if(lastLat != LbsDataV2.INVALID_VALUE && lastLon != LbsDataV2.INVALID_VALUE && lastGpsType != -1 && lastLocateTime != 0L) {
         LbsDataV2.GpsInfo gps = new LbsDataV2.GpsInfo();
         gps.latitude = lastLat;
         gps.longitude = lastLon;
         gps.gpsType = lastGpsType;
         if(this.lastResult != null) {
            this.lastResult.update(gps, null, null, null);
            // The stored time replaces whatever update set, so the restored fix ages from when it
            // was saved rather than from when it was loaded.
            this.lastResult.timestamp = lastLocateTime;
            // 300000 ms is five minutes; past that only the log text changes, while isCacheValid
            // uses the configured expiry.
            QZLog.e(logTag, 1, "[QZ_LBS_MODULE]#loadLastGpsInfo last known gps(" + gps + ") loaded. " + (System.currentTimeMillis() - lastLocateTime > 300000L?" expired..":""));
         }
      } else {
         QZLog.e(logTag, 1, "[QZ_LBS_MODULE]#loadLastGpsInfo failed");
      }

   }

   // Cancels the timeout and hands the current result to every pending callback.
   private void dispatchResult(long costTime) {
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").removeTask(this.timeoutTask);
      // Iterating a copy means callbacks added while results are delivered are neither notified
      // now nor removed, so they wait for the next dispatch.
      List<SosoLocationHelper.GetDeviceDataCallBack> callbacksTemp = new ArrayList<>(this.callbacks);

      for(SosoLocationHelper.GetDeviceDataCallBack callback : callbacksTemp) {
         callback.onDeviceDataReady(this.lastResult, costTime);
      }

      this.callbacks.removeAll(callbacksTemp);
   }

   public ArrayList getLastLocationList() {
      // Returns a new list each call, so callers can change it without touching lastResult.
      return new ArrayList(this.lastResult.getPoiData());
   }

   private boolean isCacheValid() {
      // A cache hit needs a GPS fix that is present, valid and younger than the configured expiry
      // measured from lastResult.timestamp.
      return this.lastResult.getGps() != null && this.lastResult.getGps().isValid() && System.currentTimeMillis() - this.lastResult.timestamp < QzoneLbsConfig.getLocationExpireTime();
   }

   /**
    * Told the result of a locate run (the fix, cells and wifi found) and how long it took (ms).
    * Implementers override one of the names (onDeviceDataReady, onLocateResult).
    */
   public interface GetDeviceDataCallBack {
      default void onDeviceDataReady(LocResult result, long costTime) {
         onLocateResult(result, costTime);
      }

      /** The end of the chain: a callback that overrides no name ignores the result. */
      default void onLocateResult(LocResult result, long costTime) {
      }
   }
}
