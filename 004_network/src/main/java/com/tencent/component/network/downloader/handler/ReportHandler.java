package com.tencent.component.network.downloader.handler;

import com.tencent.component.network.downloader.DownloadReport;
import com.tencent.component.network.downloader.DownloadResult;

/**
 * Receives the report of each finished download attempt, successful or not.
 */
public interface ReportHandler {
    void handleReport(DownloadResult result, DownloadReport report);
}
