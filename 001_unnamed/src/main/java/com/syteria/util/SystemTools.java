package com.syteria.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's dealings with the system: installed apps, its own processes, memory, storage, the
 * keyboard, and the app's exit.
 */
public class SystemTools {

    private static final String TAG = "SystemTools";
    /** Free space below which storage counts as low. */
    private static final long LOW_STORAGE_BYTES = 20L * 1024 * 1024;
    /** Temporary files older than this are removed by the clean-ups. */
    private static final long TEMP_MAX_AGE_MS = 24L * 60 * 60 * 1000;
    private static final String TEMP_DIR = "tmp";
    private static final String LIVE_VIDEO_PROCESS = ":livevideo";

    private static volatile boolean sInitialized;
    private static volatile boolean sStorageAvailable = true;

    private SystemTools() {
    }

    private static Context context() {
        return BaseApplication.getContext();
    }

    // ---- apps and processes -------------------------------------------------------------------

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the named process of the app: the first of the app's services that runs in it is
     * started. False when no service runs there.
     */
    public static boolean startProcess(Context context, String processName) {
        if (context == null || TextUtils.isEmpty(processName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    if (processName.equals(service.processName)) {
                        context.startService(new Intent().setComponent(new ComponentName(context, service.name)));
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            QZLog.w(TAG, "startProcess: no package info");
        } catch (RuntimeException e) {
            QZLog.w(TAG, "startProcess " + processName + " failed: " + e);
        }
        return false;
    }

    /** Whether none of the app's screens is in front. */
    public static boolean isInBackground() {
        Context c = context();
        if (c == null) {
            return true;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
        if (list == null) {
            return true;
        }
        String pkg = c.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName != null && info.processName.startsWith(pkg)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }

    /** Ends the app's live-video process, if it runs. */
    public static void killLiveVideoProcess() {
        Context c = context();
        if (c == null) {
            return;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
        if (list == null) {
            return;
        }
        String name = c.getPackageName() + LIVE_VIDEO_PROCESS;
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (name.equals(info.processName) && info.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(info.pid);
            }
        }
    }

    // ---- exit ---------------------------------------------------------------------------------

    /** Before the app exits: the keyboard goes and memory is given back. */
    public static void prepareExit() {
        hideKeyboard();
        releaseMemory();
    }

    /** Sends the exit message to the main process (the one named as the package). */
    public static void notifyExit() {
        Context c = context();
        if (c == null) {
            return;
        }
        ArrayList<String> mainProcess = new ArrayList<String>();
        mainProcess.add(c.getPackageName());
        BroadcastManager.getInstance().sendExitBroadcast(mainProcess);
    }

    // ---- memory and storage -------------------------------------------------------------------

    /** Gives back the memory that is no longer used. */
    public static void releaseMemory() {
        Runtime.getRuntime().gc();
    }

    public static void cleanUp() {
        releaseMemory();
    }

    /** Removes old temporary files and gives back memory. */
    public static void cleanupSystem() {
        Context c = context();
        if (c != null) {
            File dir = new File(c.getCacheDir(), TEMP_DIR);
            File[] files = dir.listFiles();
            long now = System.currentTimeMillis();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile() && now - f.lastModified() > TEMP_MAX_AGE_MS && !f.delete()) {
                        QZLog.w(TAG, "cannot delete " + f);
                    }
                }
            }
        }
        releaseMemory();
    }

    /** Whether storage to write to is there and has room; remembered for later checks. */
    public static boolean checkStorage() {
        boolean ok = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        Context c = context();
        File dir = c != null ? c.getCacheDir() : null;
        if (dir != null) {
            try {
                StatFs fs = new StatFs(dir.getAbsolutePath());
                ok = ok && fs.getAvailableBytes() > LOW_STORAGE_BYTES;
            } catch (IllegalArgumentException e) {
                ok = false;
            }
        }
        sStorageAvailable = ok;
        if (!ok) {
            QZLog.w(TAG, "storage not available or low");
        }
        return ok;
    }

    public static boolean isStorageAvailable() {
        return sStorageAvailable;
    }

    /** Checks the state of storage and memory and logs it. */
    public static void checkSystemStatus() {
        checkStorage();
        reportSystemInfo();
    }

    public static void refreshSystemState() {
        checkStorage();
    }

    /** Sets up the temporary folder and the storage state; once. */
    public static void initTools() {
        if (sInitialized) {
            return;
        }
        Context c = context();
        if (c != null) {
            File dir = new File(c.getCacheDir(), TEMP_DIR);
            if (!dir.exists() && !dir.mkdirs()) {
                QZLog.w(TAG, "cannot make " + dir);
            }
        }
        checkStorage();
        sInitialized = true;
    }

    public static void runTask() {
        initTools();
    }

    /** Logs the memory and storage state. */
    public static void reportSystemInfo() {
        Runtime rt = Runtime.getRuntime();
        QZLog.i(TAG, QZLog.CLR, "memory used=" + (rt.totalMemory() - rt.freeMemory()) / 1024 + "K max="
                + rt.maxMemory() / 1024 + "K storage=" + sStorageAvailable);
    }

    /** Hides the keyboard, if it was shown without being asked for by a view that keeps it. */
    public static void hideKeyboard() {
        Context c = context();
        InputMethodManager imm = c != null ? (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        Activity top = BaseActivity.getCurrentActivity();
        if (imm != null && imm.isActive() && top != null) {
            // Hides and never toggles, so a keyboard that is already hidden stays hidden.
            imm.hideSoftInputFromWindow(top.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
