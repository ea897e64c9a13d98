/*
 * Gives the download code one static place to read settings from: once setConfig installs an
 * IDownloadConfig, every getter forwards to it, and until then each getter returns a built-in
 * fallback value.
 */
package com.tencent.component.network.module.base;

import com.tencent.component.network.module.base.inter.IDownloadConfig;

public class DownloadConfigHolder {
    /**
     * Shared by all callers and set without synchronization; null means "use the fallbacks", so
     * passing null to setConfig restores them.
     */
    private static IDownloadConfig config = null;

    public static void setConfig(IDownloadConfig config) {
        DownloadConfigHolder.config = config;
    }

    /**
     * Without a config, downloads count as enabled.
     */
    public static boolean isEnabled() {
        if (config != null) {
            return config.isEnabled();
        }
        return true;
    }

    public static String getAppToken() {
        if (config != null) {
            return config.getAppToken();
        }
        return "";
    }

    public static String getOsName() {
        if (config != null) {
            return config.getOsName();
        }
        return "android";
    }

    public static String getVersionName() {
        if (config != null) {
            return config.getVersionName();
        }
        return "1.0";
    }

    public static int getVersionCode() {
        if (config != null) {
            return config.getVersionCode();
        }
        return -1;
    }

    public static String getChannelName() {
        if (config != null) {
            return config.getChannelName();
        }
        return "acme";
    }

    public static int getChannelId() {
        if (config != null) {
            return config.getChannelId();
        }
        return 0;
    }

    public static String getUserAgent() {
        if (config != null) {
            return config.getUserAgent();
        }
        return "android-acme";
    }

    /**
     * The remaining fallbacks are fixed as well: -1 here and for getVersionCode, 5 for
     * getConnectTimes, and 0 for the channel id and the max cache size.
     */
    public static int getRetryTimes() {
        if (config != null) {
            return config.getRetryTimes();
        }
        return -1;
    }

    public static int getConnectTimes() {
        if (config != null) {
            return config.getConnectTimes();
        }
        return 5;
    }

    public static long getMaxCacheSize() {
        if (config != null) {
            return config.getMaxCacheSize();
        }
        return 0L;
    }
}
