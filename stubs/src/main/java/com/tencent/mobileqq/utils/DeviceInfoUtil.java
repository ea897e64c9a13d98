// Stand-in for the host messenger app's device info helpers (com.tencent.mobileqq.utils.DeviceInfoUtil).
package com.tencent.mobileqq.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.qphone.base.util.BaseApplication;

/** Memory figures of the device, in bytes. */
public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        Context context = BaseApplication.getContext();
        ActivityManager manager = context != null ? (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE) : null;
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info;
    }

    /** Total RAM of the device. */
    public static long getTotalRamBytes() {
        return memoryInfo().totalMem;
    }

    /** Same as {@link #getTotalRamBytes()}. */
    public static long getTotalMemory() {
        return getTotalRamBytes();
    }

    /** RAM the system can still hand out. */
    public static long getAvailableMemory() {
        return memoryInfo().availMem;
    }

    /** Same as {@link #getAvailableMemory()}. */
    public static long getFreeMemory() {
        return getAvailableMemory();
    }
}
