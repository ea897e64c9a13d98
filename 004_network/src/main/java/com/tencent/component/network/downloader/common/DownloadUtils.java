package com.tencent.component.network.downloader.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.component.network.utils.NetworkUtils;

import java.util.List;

/**
 * Url checks and process naming for the downloader.
 */
public final class DownloadUtils {
    private static volatile String processName;

    private DownloadUtils() {
    }

    /**
     * A url the downloader can fetch: http or https.
     */
    public static boolean isValidUrl(String url) {
        return NetworkUtils.isNetworkUrl(url);
    }

    /**
     * The name of the running process, e.g. "com.example" or "com.example:push".
     */
    public static String getProcessName(Context context) {
        String name = processName;
        if (name != null) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            name = android.app.Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name) && context != null) {
            name = context.getPackageName();
        }
        processName = name;
        return name;
    }

    /**
     * A short tag of the process: the part after ':' for a secondary process, else "main".
     */
    public static String getContextTag(Context context) {
        String name = getProcessName(context);
        if (name != null) {
            int index = name.lastIndexOf(':');
            if (index >= 0 && index < name.length() - 1) {
                return name.substring(index + 1);
            }
        }
        return "main";
    }
}
