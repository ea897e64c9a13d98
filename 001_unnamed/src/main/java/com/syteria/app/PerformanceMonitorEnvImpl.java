package com.syteria.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syteria.common.account.LoginData;
import com.syteria.log.performance.loopermonitor.LooperMonitorConfig;
import com.syteria.util.QZLog;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

/**
 * The program's environment for the performance monitor (installed at start by QZoneAppInterface).
 * It is switched on and tuned the way the main-thread looper monitor is (LooperMonitorConfig's
 * switch, the "PerformanceMonitor" config keys), and names the app, account and process in reports.
 *
 * Also where the monitor's timings go: each finished span (a name, when it began and ended, and
 * what it timed) is written to the log, and spans slower than the threshold are reported as
 * warnings.
 */
public class PerformanceMonitorEnvImpl extends PerformanceMonitorEnv {
    private static final String TAG = "PerformanceMonitor";
    /** Spans slower than this (milliseconds) are reported as warnings. */
    public static final long SLOW_THRESHOLD_MS = 1000L;

    /** Config keys and default of the looper monitor (LooperMonitor): the slow-message threshold. */
    private static final String CONFIG_MAIN_KEY = "PerformanceMonitor";
    private static final String CONFIG_INTERVAL = "Interval";
    private static final int DEFAULT_INTERVAL = 3000;
    /** Monitor level while the switch is on: the main-looper monitor, the one kind the program has. */
    private static final int LEVEL_LOOPER = 1;
    /** Log files are kept two days: WriteLogFile's cleanup (OldLogCleanupTask) deletes older ones. */
    private static final long REPORT_TIMEOUT_MS = 2 * 24 * 60 * 60 * 1000L;
    /** LooperMonitorConfig's window (5 s) in which a slow message still counts as recent. */
    private static final long SCENE_TIMEOUT_MS = 5 * 1000L;

    public PerformanceMonitorEnvImpl() {
    }

    /** Reports one timed span; spans that never ended (end before begin) are dropped. */
    public static void report(String name, long beginTime, long endTime, String detail) {
        if (endTime < beginTime || beginTime <= 0L) {
            return;
        }
        long cost = endTime - beginTime;
        String line = name + " cost " + cost + "ms" + (detail != null && detail.length() > 0 ? " (" + detail + ")" : "");
        if (cost >= SLOW_THRESHOLD_MS) {
            QZLog.w(TAG, line);
        } else {
            QZLog.i(TAG, line);
        }
    }

    /** The application's package info, or null when the lookup fails. */
    private PackageInfo packageInfo() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The looper monitor's interval (ms): its slow-message threshold and stack sampling period. */
    private static int interval() {
        return QzoneConfig.getInstance().getConfig(CONFIG_MAIN_KEY, CONFIG_INTERVAL, DEFAULT_INTERVAL);
    }

    @Override
    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    @Override
    public String getAppVersion() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /** The application's label; its package name when it has none. */
    @Override
    public String getAppName() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        PackageInfo info = packageInfo();
        if (info != null && info.applicationInfo != null) {
            PackageManager pm = context.getPackageManager();
            CharSequence label = info.applicationInfo.loadLabel(pm);
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        }
        return context.getPackageName();
    }

    /** The process name as the host's application records it (as ImageEnvImpl reads it). */
    @Override
    public String getProcessName() {
        if (MobileQQ.processName != null) {
            return MobileQQ.processName;
        }
        Context context = getContext();
        return context != null ? context.getPackageName() : "";
    }

    @Override
    public long getUin() {
        return LoginData.getInstance().getUin();
    }

    @Override
    public int getLooperThreshold() {
        return interval();
    }

    /**
     * Tracing is what the monitor does once on: the looper monitor always hooks the main looper
     * and starts its stack sampler when it starts. Whether it is on is isMonitorEnabled.
     */
    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public long getPeriod() {
        return interval();
    }

    @Override
    public long getReportTimeout() {
        return REPORT_TIMEOUT_MS;
    }

    @Override
    public long getSceneTimeout() {
        return SCENE_TIMEOUT_MS;
    }

    /** 0 (off) while the looper monitor's switch is off. */
    @Override
    public int getMonitorLevel() {
        return LooperMonitorConfig.isEnabled() ? LEVEL_LOOPER : 0;
    }

    /** Nothing in the program reads it; the looper monitor has the one threshold, its interval. */
    @Override
    public int getFrameThreshold() {
        return interval();
    }

    /** The looper monitor's switch (set for a while by LooperMonitorConfig.setEnabled). */
    @Override
    public boolean isMonitorEnabled() {
        return LooperMonitorConfig.isEnabled();
    }

    /**
     * Zips the existing files (each under its own name) into outputFile. False, and no output file
     * left, when there is no file to pack or writing fails.
     */
    @Override
    public boolean packFiles(File[] files, File outputFile) {
        if (files == null || outputFile == null) {
            return false;
        }
        File parent = outputFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        int packed = 0;
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(outputFile));
            byte[] buffer = new byte[8192];
            for (File file : files) {
                if (file == null || !file.isFile()) {
                    continue;
                }
                zos.putNextEntry(new ZipEntry(file.getName()));
                InputStream is = new FileInputStream(file);
                try {
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                } finally {
                    is.close();
                }
                zos.closeEntry();
                packed++;
            }
            zos.close();
            zos = null;
        } catch (Exception e) {
            QZLog.w(TAG, "packFiles failed: " + e);
            packed = 0;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (Exception e) {
                    QZLog.w(TAG, "packFiles close failed: " + e);
                }
            }
        }
        if (packed == 0) {
            outputFile.delete();
            return false;
        }
        return true;
    }
}
