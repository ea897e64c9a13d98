package com.syteria.network.uploader;

import com.syteria.statistic.AccManager;
import com.syteria.statistic.StatisticCollector;
import com.tencent.upload.uinterface.IUploadReport;
import com.tencent.upload.uinterface.Report;

/**
 * The upload SDK's report of finished uploads: each task's result (return code, file, size,
 * network) becomes an access report "qzone.upload.<type>"; the end of a batch sends the queued
 * reports.
 */
public class QzoneUploadReport implements IUploadReport {

    @Override
    public void onUploadReport(Report report) {
        if (report == null) {
            return;
        }
        String type = report.uploadType == null ? "unknown" : report.uploadType.getClass().getSimpleName();
        StringBuilder detail = new StringBuilder();
        detail.append("flow=").append(report.flowId)
                .append(",size=").append(report.fileSize)
                .append(",net=").append(report.networkType);
        if (report.uppAppId != null) {
            detail.append(",app=").append(report.uppAppId);
        }
        if (report.errMsg != null && report.errMsg.length() > 0) {
            detail.append(",msg=").append(report.errMsg);
        }
        AccManager.report("qzone.upload." + type, report.retCode, detail.toString(), 1);
    }

    @Override
    public void batchComplete() {
        StatisticCollector.getInstance().flush();
    }
}
