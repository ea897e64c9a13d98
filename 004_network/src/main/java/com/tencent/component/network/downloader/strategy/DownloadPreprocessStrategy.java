package com.tencent.component.network.downloader.strategy;

import com.tencent.component.network.downloader.DownloadRequest;

/**
 * Gets each request before it is sent, e.g. to add headers.
 */
public interface DownloadPreprocessStrategy {
    void prepareRequest(DownloadRequest request);
}
