package com.tencent.component.network.downloader.handler;

/**
 * Sees the progress of every download of a downloader, beside each request's own listener.
 */
public interface DownloadHandler {
    /**
     * progress runs from 0 to 1; totalSize is -1 when the length is not known.
     */
    void handleProgress(String url, long totalSize, float progress);
}
