package com.tencent.component.network.downloader.strategy;

/**
 * Chooses the address to connect to for a host, instead of the one DNS gives.
 */
public interface IPStrategy {
    /**
     * The address to use for this host, or null to use the host name as it is.
     */
    String resolveIP(String host);
}
