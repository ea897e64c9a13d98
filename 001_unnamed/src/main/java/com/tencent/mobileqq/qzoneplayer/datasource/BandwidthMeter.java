package com.tencent.mobileqq.qzoneplayer.datasource;

/**
 * Estimates the network bitrate from the transfers reported to it: each transfer is bracketed by
 * onTransferStart and onTransferEnd, with its bytes reported in between.
 */
public interface BandwidthMeter {

    /** Returned by getBitrateEstimate while no estimate is available. */
    long NO_ESTIMATE = -1L;

    /** Estimated bitrate in bits per second, or NO_ESTIMATE. */
    long getBitrateEstimate();

    void onTransferStart();

    void onBytesTransferred(int bytes);

    void onTransferEnd();

    /** Told of each new sample, on the meter's event handler. */
    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }
}
