package com.tencent.component.network.module.report;

import com.tencent.component.network.downloader.DownloadResult;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Sorts download errors into the error codes of DownloadResult.Status.
 */
public final class ImageDownloadReporter {
    private ImageDownloadReporter() {
    }

    /**
     * Timeouts give ERROR_TIMEOUT, failures to reach the server ERROR_NETWORK, other I/O
     * failures ERROR_IO; any other throwable (or null) gives defaultCode.
     */
    public static int getErrorCode(Throwable error, int defaultCode) {
        if (error == null) {
            return defaultCode;
        }
        if (error instanceof SocketTimeoutException || error instanceof InterruptedIOException) {
            return DownloadResult.Status.ERROR_TIMEOUT;
        }
        if (error instanceof UnknownHostException || error instanceof ConnectException || error instanceof SocketException) {
            return DownloadResult.Status.ERROR_NETWORK;
        }
        if (error instanceof FileNotFoundException || error instanceof IOException) {
            return DownloadResult.Status.ERROR_IO;
        }
        return defaultCode;
    }
}
