/*
 * Settings a host supplies to the downloader through DownloadConfigHolder.setConfig: an on/off
 * switch, app identity and channel, user agent, retry and connect counts, and a cache size limit.
 */
package com.tencent.component.network.module.base.inter;

public abstract interface IDownloadConfig {
    public abstract boolean isEnabled();

    public abstract String getAppToken();

    public abstract String getOsName();

    public abstract String getVersionName();

    public abstract int getVersionCode();

    public abstract String getChannelName();

    public abstract int getChannelId();

    public abstract String getUserAgent();

    public abstract int getRetryTimes();

    public abstract int getConnectTimes();

    public abstract long getMaxCacheSize();
}
