/*
 * Measures download bandwidth by timing transfers and feeding per-interval throughput samples into
 * a weighted sliding percentile. Callers bracket each transfer with onTransferStart and
 * onTransferEnd and report bytes in between through onBytesTransferred. Overlapping transfers
 * share one interval timer and one byte counter. Each end with a positive elapsed time adds a
 * sample, updates the static estimates, and posts a BandwidthUpdater to the handler when both a
 * handler and a listener were given.
 */
package com.tencent.mobileqq.qzoneplayer.datasource;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.Assertions;
import com.tencent.mobileqq.qzoneplayer.util.Clock;
import com.tencent.mobileqq.qzoneplayer.util.SlidingPercentile;
import com.tencent.mobileqq.qzoneplayer.util.SystemClock;

import mqq.app.MobileQQ;

import unnamed.BandwidthUpdater;

public class DefaultBandwidthMeter implements BandwidthMeter {
	private final BandwidthMeter.EventListener eventListener;
	private final Handler eventHandler;
	private final SlidingPercentile slidingPercentile;
	private final Clock clock;
	/**
	 * Number of transfers currently open; the interval timer runs only while this is above zero.
	 */
	private int streamCount;
	private long streamStartTimeMs;
	private long bytesTransferred;
	// shared by all meters; reset to -1 whenever a meter is created
	private static long bitrateEstimate;
	private static long staticBitrateEstimate;
	/**
	 * Length of the last measured interval, written on every transfer end, even when it is zero or
	 * negative.
	 */
	private static int elapsedMs;
	public static final int DEFAULT_SLIDING_WINDOW_SIZE = 2000;

	public DefaultBandwidthMeter()
	  {
	    this(null, null);
	    // dalvik verification workaround
	    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
	      System.out.print(MobileQQ.class);
	    }
	  }

	  public DefaultBandwidthMeter(Handler eventHandler, BandwidthMeter.EventListener eventListener)
	  {
	    this(eventHandler, eventListener, new SystemClock());
	  }

	  public DefaultBandwidthMeter(Handler eventHandler, BandwidthMeter.EventListener eventListener, Clock clock)
	  {
	    this(eventHandler, eventListener, clock, 2000);
	  }

	  public DefaultBandwidthMeter(Handler eventHandler, BandwidthMeter.EventListener eventListener, int maxWeight)
	  {
	    this(eventHandler, eventListener, new SystemClock(), maxWeight);
	  }

	  /**
	   * maxWeight caps the total sample weight the sliding percentile keeps.
	   */
	  public DefaultBandwidthMeter(Handler eventHandler, BandwidthMeter.EventListener eventListener, Clock clock, int maxWeight)
	  {
	    this.eventHandler = eventHandler;
	    this.eventListener = eventListener;
	    this.clock = clock;
	    this.slidingPercentile = new SlidingPercentile(maxWeight);
	    bitrateEstimate = -1L;
	  }

	  @Override
	  public synchronized long getBitrateEstimate()
	  {
	    return bitrateEstimate;
	  }

	  public static synchronized long getStaticBitrateEstimate() {
	    return staticBitrateEstimate; 
	  }
	  
	  public static synchronized int getElapsedMs() {
		  return elapsedMs;
	  }
	  
	  @Override
	  public synchronized void onTransferStart()
	  {
	    // Only the first of several overlapping transfers starts the timer.
	    if (this.streamCount == 0)
	      this.streamStartTimeMs = this.clock.elapsedRealtime();
	    this.streamCount += 1;
	  }

	  @Override
	  public synchronized void onBytesTransferred(int bytes)
	  {
	    this.bytesTransferred += bytes;
	  }

	  @Override
	  public synchronized void onTransferEnd()
	  {
	    Assertions.checkState(this.streamCount > 0);
	    long nowMs = this.clock.elapsedRealtime();
	    
	    elapsedMs = (int) (nowMs - this.streamStartTimeMs);
	    if (elapsedMs > 0) {
	      long bitsTransferred = this.bytesTransferred * 8L;
	      // Long division happens before the float conversion, so fractions are dropped: 250000
	      // bytes in 500 ms gives 2000000 * 1000 / 500 = 4000000 bits per second.
	      float bitsPerSecond = bitsTransferred * 1000L / elapsedMs;
	      // Weight grows with the square root of bytes, so 10000 bytes weighs 100; larger
	      // intervals count more without dominating.
	      this.slidingPercentile.addSample((int)Math.sqrt(this.bytesTransferred), bitsPerSecond);
	      float bitrateEstimateFloat = this.slidingPercentile.getPercentile(0.5F);
	      // A NaN percentile becomes -1, the same value as no estimate.
	      bitrateEstimate = (Float.isNaN(bitrateEstimateFloat) ? -1L : (long)bitrateEstimateFloat);
	      staticBitrateEstimate = bitrateEstimate;
	      notifyBandwidthSample(elapsedMs, this.bytesTransferred, bitrateEstimate);
	    }
	    // If transfers remain open, the next interval starts now, and its bytes are counted from
	    // zero.
	    this.streamCount -= 1;
	    if (this.streamCount > 0)
	      this.streamStartTimeMs = nowMs;
	    this.bytesTransferred = 0L;
	  }

	  private void notifyBandwidthSample(int elapsedMs, long bytes, long bitrate) {
	    if ((this.eventHandler != null) && (this.eventListener != null))
	      this.eventHandler.post(new BandwidthUpdater(this, elapsedMs, bytes, bitrate));
	  }

	/**
	 * Static accessor for the private listener, presumably used by BandwidthUpdater when it runs
	 * on the handler.
	 */
	public static BandwidthMeter.EventListener getEventListener(DefaultBandwidthMeter meter)
	  {
	    return meter.eventListener;
	  }

				
}
