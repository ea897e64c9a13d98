/*
 * Declares what the player's reporting needs from its host. It supplies identity and environment
 * values (user id, app version, network type, server and current time) and several ways to send
 * report data: single events, counts and costs, or one or a batch of string maps, some with extra
 * maps each tagged by a key.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import java.util.ArrayList;
import java.util.Map;

public abstract interface IVideoReportService
{
  public abstract long getUserId();

  public abstract String getAppVersion();

  public abstract void reportEvent(int type, String first, String second, String third, String fourth, boolean firstFlag, boolean secondFlag);

  public abstract void reportCount(String key, int value, int count);

  public abstract void reportCost(String key, int type, long start, long end, long cost, String extra);

  public abstract void report(String key, Map<String, String> params);

  public abstract void reportBatch(ArrayList<Map<String, String>> paramsList);

  public abstract void reportWithExtras(ArrayList<Map<String, String>> paramsList, Map<String, String> firstExtras, String firstKey, Map<String, String> secondExtras, String secondKey);

  public abstract void reportParams(Map<String, String> params, int type, boolean flag);

  public abstract long getServerTime();

  public abstract String getNetworkType();

  public abstract long getCurrentTime();
}
