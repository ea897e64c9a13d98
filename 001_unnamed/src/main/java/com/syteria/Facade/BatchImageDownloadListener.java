package com.syteria.Facade;

/**
 * Hears how a batch of pictures downloads, the batch named by its key: progress in percent, then
 * one of succeeded, failed or canceled with the batch size and how many were done.
 */
public interface BatchImageDownloadListener {

    void onBatchDownloadProgress(String key, int progress);

    void onBatchDownloadSucceed(String key, int total, int finishedCount);

    void onBatchDownloadFailed(String key, int total, int finishedCount);

    void onBatchDownloadCanceled(String key, int total, int finishedCount);
}
