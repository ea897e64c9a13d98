// Stand-in for the host messenger app's memory manager (com.tencent.mobileqq.app.MemoryManager).
package com.tencent.mobileqq.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.tencent.qphone.base.util.BaseApplication;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps count of the live activities (by name) and tells the memory budget of the process. The
 * "check" flag records whether the user asked to keep being warned about low memory.
 */
public final class MemoryManager {
    private static final String TAG = "MemoryManager";
    private static final String PREFS = "memory_manager";
    private static final String KEY_CHECK = "check_state";
    private static final Set<String> liveActivities = new LinkedHashSet<String>();
    private static String resumedActivity;

    private MemoryManager() {
    }

    /** Heap the VM lets this process grow to, in bytes. */
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /** Memory class of the device for this app, in bytes. */
    public static long getAvailClassSize() {
        Context context = BaseApplication.getContext();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                return am.getMemoryClass() * 1024L * 1024L;
            }
        }
        return getMaxMemory();
    }

    public static void onActivityCreate(String name) {
        synchronized (liveActivities) {
            liveActivities.add(name);
        }
    }

    public static void onActivityResume(Activity activity) {
        synchronized (liveActivities) {
            resumedActivity = activity != null ? activity.toString() : null;
        }
    }

    public static void onActivityDestroy(String name) {
        synchronized (liveActivities) {
            liveActivities.remove(name);
            if (name != null && name.equals(resumedActivity)) {
                resumedActivity = null;
            }
        }
    }

    /** The activity object was collected; one still listed as live was never destroyed. */
    public static void onActivityFinalize(String name) {
        synchronized (liveActivities) {
            if (liveActivities.remove(name)) {
                Log.w(TAG, "collected without onDestroy: " + name);
            }
        }
    }

    /** Stores whether the low-memory warning stays on. */
    public static void saveCheckState(boolean checked) {
        Context context = BaseApplication.getContext();
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_CHECK, checked).apply();
        }
    }
}
