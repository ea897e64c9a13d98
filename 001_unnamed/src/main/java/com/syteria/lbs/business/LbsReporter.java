/*
 * Counts location cache hits and misses and sends a sampled share of them to the statistics
 * collector. One shared instance keeps one atomic counter. Each report call first advances the
 * counter, and only the call that reaches ten builds a statistic. That statistic carries the hit
 * code as its result code, plus app, version, account and client identifiers, and goes to the
 * collector.
 */
package com.syteria.lbs.business;

import com.syteria.common.account.LoginData;
import com.syteria.statistic.StatisticCollector;
import com.syteria.statistic.access.WnsKeys;
import com.syteria.statistic.access.concept.Statistic;

import cooperation.qzone.QZoneHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class LbsReporter
{
  /**
   * Hit and miss codes come in pairs for each cache kind: odd values mean a hit and even values a
   * miss.
   */
  public static final int LBS_GEO_CACHE_HIT_NO = 2;
  public static final int LBS_GEO_CACHE_HIT_YES = 1;
  public static final int LBS_POI_CACHE_HIT_NO = 4;
  public static final int LBS_POI_CACHE_HIT_YES = 3;
  public static final int LBS_WEATHER_CACHE_HIT_NO = 6;
  public static final int LBS_WEATHER_CACHE_HIT_YES = 5;
  private static final String REPORT_COMMAND = "QzoneLBSService.cachehit";
  private static final int REPORT_SAMPLE_INTERVAL = 10;
  private static final String TAG = "LbsReporter";
  private static LbsReporter mInstance = null;
  private final AtomicInteger sampleCounter;

  private LbsReporter()
  {
    this.sampleCounter = new AtomicInteger(0);
  }

  public static LbsReporter getInstance()
  {
    if (mInstance == null)
      mInstance = new LbsReporter();
    return mInstance;
  }

  // Lets only one call in every ten through.
  private boolean shouldSample()
  {
    boolean sampled = false;
    // Calls one to nine return false; the tenth resets the counter to zero and returns true, so
    // the cycle starts over.
    if (this.sampleCounter.incrementAndGet() >= 10)
    {
      this.sampleCounter.set(0);
      sampled = true;
    }
    return sampled;
  }

  public void reportCacheHit(int hitType)
  {
    // The sample check runs first, so a negative code still uses up a sampling turn but is not
    // reported.
    if ((shouldSample()) && (hitType >= 0))
    {
      StatisticCollector collector = StatisticCollector.getInstance();
      Statistic statistic = collector.createStatistic();
      statistic.setValue(WnsKeys.CommandId, "QzoneLBSService.cachehit");
      statistic.setValue(WnsKeys.ResultCode_i, Integer.valueOf(hitType));
      statistic.setValue(WnsKeys.TimeCost, Integer.valueOf(0));
      statistic.setValue(WnsKeys.AppId, Integer.valueOf(collector.getAppId()));
      statistic.setValue(WnsKeys.ReleaseVersion, collector.getReleaseVersion());
      statistic.setValue(WnsKeys.ToUIN, Long.valueOf(LoginData.getInstance().getUin()));
      statistic.setValue(WnsKeys.Qua, QZoneHelper.getQUA());
      statistic.setValue(WnsKeys.Build, "2155");
      collector.report(statistic);
    }
  }
}
