package unnamed;

import com.tencent.mobileqq.qzoneplayer.datasource.DefaultBandwidthMeter;

/**
 * Posted to the bandwidth meter's event handler when a transfer ends: tells the meter's listener
 * the new sample (how long it took, how many bytes, and the resulting bitrate estimate).
 */
public class BandwidthUpdater implements Runnable {
    final DefaultBandwidthMeter meter;
    final int elapsedMs;
    final long bytes;
    final long bitrate;

    public BandwidthUpdater(DefaultBandwidthMeter meter, int elapsedMs, long bytes, long bitrate) {
        this.meter = meter;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
        this.bitrate = bitrate;
    }

    @Override
    public void run() {
        if (DefaultBandwidthMeter.getEventListener(meter) != null) {
            DefaultBandwidthMeter.getEventListener(meter).onBandwidthSample(elapsedMs, bytes, bitrate);
        }
    }
}
