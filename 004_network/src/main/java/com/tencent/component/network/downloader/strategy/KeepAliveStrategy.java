package com.tencent.component.network.downloader.strategy;

/**
 * Tells whether the connection of a download may be kept open for later requests.
 */
public interface KeepAliveStrategy {
    boolean keepAlive(String url);
}
