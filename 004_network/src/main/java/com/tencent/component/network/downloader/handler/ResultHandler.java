package com.tencent.component.network.downloader.handler;

import com.tencent.component.network.downloader.DownloadResult;

/**
 * Checks a downloaded result before it is reported as succeeded; returning false turns it into a
 * failure.
 */
public interface ResultHandler {
    boolean handleResult(String url, DownloadResult result);
}
