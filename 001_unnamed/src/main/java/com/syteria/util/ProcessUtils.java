package com.syteria.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qphone.base.util.BaseApplication;

import java.util.List;

/**
 * The app's processes (named "package:suffix") and the package in front. The floating video
 * window uses them to decide whether to keep playing: it pauses over the host's own screens and
 * over transient screens, and goes away when the user leaves to another app.
 */
public class ProcessUtils {

    private static final String HOST_PACKAGE_PREFIX = "com.tencent.";

    private ProcessUtils() {
    }

    private static Context context() {
        return BaseApplication.getContext();
    }

    private static String packageName() {
        Context c = context();
        return c != null ? c.getPackageName() : "";
    }

    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        Context c = context();
        if (c != null) {
            ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
            if (list != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return packageName();
    }

    /** The package of the process in front, or "" when it cannot be told. */
    public static String getForegroundPackageName() {
        Context c = context();
        if (c == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.pkgList != null && info.pkgList.length > 0) {
                    return info.pkgList[0];
                }
            }
        }
        return "";
    }

    private static boolean isProcess(String process, String suffix) {
        if (process == null) {
            return false;
        }
        String pkg = packageName();
        return suffix == null ? process.equals(pkg) : process.equals(pkg + ":" + suffix);
    }

    public static boolean isMainProcess(String process) {
        return isProcess(process, null);
    }

    public static boolean isPushProcess(String process) {
        return isProcess(process, "MSF");
    }

    public static boolean isQzoneProcess(String process) {
        return isProcess(process, "qzone");
    }

    public static boolean isVideoProcess(String process) {
        return isProcess(process, "video");
    }

    public static boolean isFloatingProcess(String process) {
        return isProcess(process, "qzonevideo");
    }

    public static boolean isSystemProcess(String process) {
        return process != null && (process.equals("system") || process.startsWith("android.")
                || process.startsWith("com.android."));
    }

    /** A process of this app other than those that show screens. */
    public static boolean isBackgroundProcess(String process) {
        return process != null && process.startsWith(packageName() + ":") && !isQzoneProcess(process)
                && !isVideoProcess(process) && !isFloatingProcess(process);
    }

    /** This app (the host) in front. */
    public static boolean isHostPackage(String pkg) {
        return pkg != null && pkg.equals(packageName());
    }

    /** Another package of the host's maker. */
    public static boolean isHostSubPackage(String pkg) {
        return pkg != null && !isHostPackage(pkg) && pkg.startsWith(HOST_PACKAGE_PREFIX);
    }

    /** The home screen or the system UI: the user left the app. */
    public static boolean isExitPackage(String pkg) {
        return pkg != null && (pkg.contains("launcher") || pkg.equals("com.android.systemui"));
    }

    /** Screens over which playing pauses: the phone, the camera, the settings. */
    public static boolean isPausePackage(String pkg) {
        return pkg != null && (pkg.contains("dialer") || pkg.contains("incallui") || pkg.contains("camera")
                || pkg.equals("com.android.settings"));
    }

    /** Over the app and its sister packages playing may go on. */
    public static boolean isResumablePackage(String pkg) {
        return isHostPackage(pkg) || isHostSubPackage(pkg);
    }

    /** Packages whose screens may turn with the device. */
    public static boolean isRotatablePackage(String pkg) {
        return isHostPackage(pkg);
    }

    /** Short-lived screens (the chooser, the installer). */
    public static boolean isTransientPackage(String pkg) {
        return pkg != null && (pkg.equals("android") || pkg.contains("packageinstaller")
                || pkg.contains("permissioncontroller"));
    }
}
