package com.syteria.statistic;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.syteria.statistic.access.WnsCollector;
import com.syteria.statistic.access.WnsKeys;
import com.syteria.statistic.access.concept.Global;
import com.syteria.statistic.access.concept.Statistic;

import java.util.List;
import java.util.Random;

/**
 * The statistic reports of the plug-in: makes events (createStatistic / getStatistic), queues them
 * for the next packet (report / collect / put) and sends the queue (flush), through the
 * collector of the access module (WnsCollector). Also gives the fields every report carries: the
 * app id, the release version, the session and the process.
 */
public class StatisticCollector {
    public static final int APP_ID = 1000027;
    public static final String RELEASE_VERSION = "V1_AND_QZ";

    private static volatile StatisticCollector instance;

    private final int sessionId = new Random().nextInt(Integer.MAX_VALUE);
    private volatile boolean started;

    public static StatisticCollector getInstance() {
        if (instance == null) {
            synchronized (StatisticCollector.class) {
                if (instance == null) {
                    instance = new StatisticCollector();
                }
            }
        }
        return instance;
    }

    private StatisticCollector() {
    }

    private WnsCollector collector() {
        WnsCollector c = WnsCollector.getInstance();
        if (!started) {
            synchronized (this) {
                if (!started) {
                    c.setReportKeys(String.valueOf(APP_ID), RELEASE_VERSION, "");
                    c.start();
                    started = true;
                }
            }
        }
        return c;
    }

    /** A new event with the fields every event has filled in. */
    public Statistic createStatistic() {
        Statistic statistic = collector().newDefaultStatistic();
        statistic.put(WnsKeys.AppId, Integer.valueOf(APP_ID));
        statistic.put(WnsKeys.ReleaseVersion, RELEASE_VERSION);
        return statistic;
    }

    /** The other name of createStatistic. */
    public Statistic getStatistic() {
        return createStatistic();
    }

    /** Queues an event for the next packet. */
    public void report(Statistic statistic) {
        if (statistic != null) {
            collector().add(statistic);
        }
    }

    public void collect(Statistic statistic) {
        report(statistic);
    }

    public void put(Statistic statistic) {
        report(statistic);
    }

    /** Sends the queued events now. */
    public void flush() {
        collector().flush();
    }

    public int getAppId() {
        return APP_ID;
    }

    public String getReleaseVersion() {
        return RELEASE_VERSION;
    }

    /** A number that names this run of the process in the reports. */
    public int getSessionId() {
        return sessionId;
    }

    /** The name of the process the reports come from. */
    public String getProcessName() {
        Context context = Global.getContext();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
            return context.getPackageName();
        }
        return "";
    }
}
