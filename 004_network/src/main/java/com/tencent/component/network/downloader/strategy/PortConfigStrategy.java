package com.tencent.component.network.downloader.strategy;

/**
 * Chooses the port to connect to for a host.
 */
public interface PortConfigStrategy {
    /**
     * The port to use for this host, or a value below 1 to keep the url's port.
     */
    int getPort(String host);
}
