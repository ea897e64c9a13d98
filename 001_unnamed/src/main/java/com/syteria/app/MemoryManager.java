package com.syteria.app;

import android.app.Activity;

import com.syteria.config.LocalConfig;
import com.syteria.util.QZLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches the plug-in's screens for leaks: a screen that was destroyed but never collected stays
 * counted. When too many pile up while a screen comes to the front, the leak is logged (unless
 * the user chose to hear no more of it) and the image memory is trimmed.
 */
public class MemoryManager {
    private static final String TAG = "MemoryManager";
    private static final String KEY_NO_REMIND = "memory_manager_no_remind";
    /** Destroyed screens still in memory above which a leak is reported. */
    public static final int LEAK_THRESHOLD = 5;

    private static final Set<String> created = new HashSet<String>();
    private static final Set<String> destroyed = new HashSet<String>();

    private MemoryManager() {
    }

    public static synchronized void onActivityCreate(String name) {
        created.add(name);
    }

    public static synchronized void onActivityDestroy(String name) {
        if (created.contains(name)) {
            destroyed.add(name);
        }
    }

    /** The screen was collected: it is no longer counted. */
    public static synchronized void onActivityFinalize(String name) {
        created.remove(name);
        destroyed.remove(name);
    }

    /** Destroyed screens not collected yet. */
    public static synchronized int getLeakedCount() {
        return destroyed.size();
    }

    public static void onActivityResume(Activity activity) {
        int leaked = getLeakedCount();
        if (leaked < LEAK_THRESHOLD) {
            return;
        }
        if (!LocalConfig.getBoolean(KEY_NO_REMIND, false)) {
            QZLog.w(TAG, leaked + " destroyed screens are still in memory when " + activity + " resumes");
        }
        com.tencent.component.media.image.ImageManager.getInstance().clear(false);
    }

    /** The user's choice in the leak notice: true to hear no more of it. */
    public static void saveCheckState(boolean noRemind) {
        LocalConfig.putBool(KEY_NO_REMIND, noRemind);
    }
}
