/*
 * Wraps one location service object whose results come back through a notification object built
 * with this manager, which reads and changes the manager's private state only through the static
 * accessors below. A caller sets a listener, then calls startLocate, which starts the service at
 * most once until the locating flag is cleared again. Failures travel from the notification object
 * through notifyFailure to the listener. The cell and wifi getters query the service directly.
 * After release, every getter returns null and startLocate starts nothing.
 */
package com.syteria.lbs.business;

import android.content.Context;

import com.syteria.lbs.api.QLBSNotification;
import com.syteria.lbs.api.QLBSService;
import com.syteria.lbs.api.model.CellInfo;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.List;

import unnamed.LocationResultListener;

/**
 * 负责管理 QZoneCustomLocationService 的 QLBSService
 */
public class QzoneLocationManager {
    public static final String LOG_PREFIX = "LOCATION ";
    private QLBSService lbsService = null;
    private QzoneLocationManager.LocationListener listener;
    private boolean locating;
    private LbsData.QzoneGpsInfo gpsInfo = new LbsData.QzoneGpsInfo();
    private long beginTime;
    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * constructor hands it to the service.
     */
    private QLBSNotification notification = new LocationResultListener(this);
    private final Object lock = new Object();

    // 以下静态方法供 LocationResultListener 访问内部状态
    public static long getBeginTime(QzoneLocationManager manager) {
        return manager.beginTime;
    }

    public static QLBSService getLbsService(QzoneLocationManager manager) {
        return manager.lbsService;
    }

    public static QzoneLocationManager.LocationListener getListener(QzoneLocationManager manager) {
        return manager.listener;
    }

    public static LbsData.QzoneGpsInfo getGpsInfo(QzoneLocationManager manager) {
        return manager.gpsInfo;
    }

    public static void notifyFailure(QzoneLocationManager manager, int cost) {
        manager.reportFailure(cost);
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression.
     */
    public static boolean setLocating(QzoneLocationManager manager, boolean locating) {
        manager.locating = locating;
        return locating;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public QzoneLocationManager(Context context) {
        // Realtime mode is enabled here once and again on every start.
        lbsService = new QLBSService(context, notification,
                "B1_mqzone_android",
                "YOUR_SDK_KEY",
                "YOUR_APP_ID");
        lbsService.setRealtimeEnabled(true);
    }

    /**
     * 获取基站坐标
     *
     * @param realtime 是否实时
     * @return 基站坐标
     */
    public CellInfo getCellInfo(boolean realtime) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BAfbMRvF1tkaHh54cZm9tY9YBBlFFOJsWQ",
                0);
        // The service is null only after release, so each query returns null then instead of
        // throwing.
        if (lbsService != null) {
            return lbsService.getCellInfoRefresh(realtime);
        } else {
            return null;
        }
    }

    /**
     * 获取 Wifi 坐标
     *
     * @param realtime 是否实时
     * @return Wifi 坐标
     */
    public List getWifiInfoList(boolean realtime) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BANPrbGVBd40YTlg2oj74CkmrKsCCBSwHxgEGUUU4mxZA=",
                0);
        if (lbsService != null) {
            return lbsService.getWifiInfosRefresh(realtime);
        } else {
            return null;
        }
    }

    /**
     * 获取基站坐标列表
     * @return 基站坐标列表
     */
    public List getCellInfoList() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BAp1fnZE3SLmCjyivO3sT0T88nA0DjrfXjzFGxyq7KRQ0=",
                0);
        if (lbsService != null) {
            return lbsService.getNeighborCells();
        } else {
            return null;
        }
    }
    /**
     * 定位失败处理
     * @param cost 花的时间
     */
    private void reportFailure(int cost) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BAmiuH+a7gPTi2xC9AtCm1y/Xk13xyNRFx",
                0);
        QZLog.log("QZLog", LOG_PREFIX + "location failed, timeCost: " + cost);
        if (listener != null) {
            listener.onLocateFailed(cost, true);
        }
    }

    /**
     * 设置回调
     * @param listener 回调
     */
    public void setListener(QzoneLocationManager.LocationListener listener) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BApeIfQAeylSb1WSbI4XQqGqPXY83OTJUJhfhGXd11g/zBUBfrOmHBEg==",
                0);
        this.listener = listener;
    }

    /**
     * 开始定位
     * @param realtime 是否实时
     * @param timeout 超时时间
     */
    public void startLocate(boolean realtime, int timeout) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BAzE6XX1cOyZ43rPRK+EK643Shiz5HIUEZThwBSBfNUQs=",
                0);
        // This fast check avoids taking the lock. The same test is repeated inside the lock
        // because two threads can both pass this one before either sets the flag.
        if (locating) {
            return;
        }
        synchronized (lock) {
            if (locating) {
                return;
            }
            // Nothing in this class sets the flag back to false except reset and setLocating.
            // Until one of them runs, later startLocate calls return at once.
            locating = true;
            beginTime = System.currentTimeMillis();
            QZLog.log("QZLog", LOG_PREFIX + "begin location: " + beginTime);
            if (lbsService != null) {
                lbsService.setRealtimeEnabled(true);
                // The caller's timeout becomes the service's interval.
                lbsService.setInterval(timeout);
                lbsService.start();
            }
        }
    }

    /** 取消定位和回调 */
    public void release() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BAVLm04Y2h4mmLHxHjm6zYkw==", 0);
        notification = null;
        // The service is released before its reference is dropped. Calling release twice is
        // harmless, because the second call sees null.
        if (lbsService != null) {
            lbsService.release();
        }
        // From here on, startLocate still sets locating and beginTime but starts nothing.
        lbsService = null;
    }

    /**
     * 重置定位状态
     */
    public void reset() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BAqR0kh4/2k7ST6hfVJEY7BQ==", 0);
        // Only the flag is cleared, and a running service is not stopped, so the next startLocate
        // calls start() on it again.
        locating = false;
    }

    /**
     * Told of the result of a locate run: the fix, the cells and wifi hot spots seen and the time
     * it took (ms), or the failure (its code, and whether it timed out). Implementers override one
     * name of each; the manager calls onLocationSucceed and onLocateFailed.
     */
    public interface LocationListener {
        /**
         * Each method forwards to its partner by default, so overriding either name works. If an
         * implementer overrides neither, the call does nothing. If both are overridden,
         * onLocationSuccess runs only when the override of this method calls it.
         */
        default void onLocationSucceed(LbsData.QzoneGpsInfo gps, java.util.ArrayList cells, java.util.ArrayList wifis, int timeCost) {
            onLocationSuccess(gps, cells, wifis, timeCost);
        }

        default void onLocationSuccess(LbsData.QzoneGpsInfo gps, java.util.ArrayList cells, java.util.ArrayList wifis, int timeCost) {
        }

        default void onLocateFailed(int code, boolean timeout) {
            onLocationFailed(code, timeout);
        }

        default void onLocationFailed(int code, boolean timeout) {
        }
    }
}
