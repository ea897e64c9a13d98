/*
 * Keeps one monitor for the main thread's looper. It reads the sampling interval once from config:
 * 3000 ms by default, and never below 300 ms. That interval is the slow-message threshold of a
 * LooperPrinter and also the interval of a ThreadStackGetter bound to the main thread. start and
 * stop queue tasks on the "RealTime_HandlerThread" thread. Those tasks use the static accessors to
 * read and set the running flag and to reach the printer and the stack getter.
 */
package com.syteria.log.performance.loopermonitor;

import android.os.Looper;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.log.performance.ThreadStackGetter;

import common.config.service.QzoneConfig;

import unnamed.LooperMonitorListener;
import unnamed.StartMonitorTask;
import unnamed.StopMonitorTask;

/**
 * 主线程消息监控者
 * 1、监控时间大于阈值的消息
 * 2、按照给定的频率连续获取堆栈
 */
public class LooperMonitor {
    private static final String TAG = LooperMonitor.class.getSimpleName();

    /** 默认取样检查的频率 */
    private static final int DEFAULT_INTERVAL = 3000;

    private LooperPrinter printer = null;
    private ThreadStackGetter stackGetter = null;
    private boolean running = false;

    /** 单例 */
    private static LooperMonitor instance = null;

    /**
     * Created lazily on first call. The second null check under the class lock stops two racing
     * first callers from each building a monitor.
     */
    public static LooperMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor.class) {
                if (instance == null) {
                    instance = new LooperMonitor();
                }
            }
        }
        return instance;
    }

    private LooperMonitor() {
        int detectInterval = QzoneConfig.getInstance().getConfig("PerformanceMonitor", "Interval", DEFAULT_INTERVAL);
        // 取样间隔不小于300ms
        if (detectInterval < 300) {
            detectInterval = 300;
        }
        // The same value is used twice: as the printer's threshold for reporting a message and as
        // the stack getter's interval.
        printer = new LooperPrinter(new LooperMonitorListener(this), detectInterval);
        stackGetter = new ThreadStackGetter(Looper.getMainLooper().getThread(), detectInterval);
    }

    public void start() {
        // The start work runs as a queued task on the named handler thread, not on the caller's
        // thread.
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new StartMonitorTask(this));
    }

    public void stop() {
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new StopMonitorTask(this));
    }

    // Accessors used by StartMonitorTask and StopMonitorTask
    public static boolean isRunning(LooperMonitor monitor) {
        return monitor.running;
    }

    public static void setRunning(LooperMonitor monitor, boolean running) {
        monitor.running = running;
    }

    public static LooperPrinter getPrinter(LooperMonitor monitor) {
        return monitor.printer;
    }

    public static ThreadStackGetter getStackGetter(LooperMonitor monitor) {
        return monitor.stackGetter;
    }
}
