/*
 * Declares the data source helper that VideoManager.setTcDataSourceUtils hands to the proxy. It
 * reports a version, builds data source builders around a given HttpRetryLogic, turns urls into
 * local urls, answers cache and support queries, starts preloads and holds key-value settings.
 */
package com.tencent.mobileqq.qzoneplayer.proxy;

public abstract interface ITcDataSourceUtils
{
  public abstract int getVersion();

  public abstract DataSourceBuilder createDataSourceBuilder(HttpRetryLogic retryLogic);

  public abstract String getLocalUrl(String url);

  public abstract String getString(String key, String defaultValue);

  public abstract void reset();

  public abstract void setLogLevel(int level);

  public abstract void putInt(String key, int value);

  public abstract void putBoolean(String key, boolean value);

  public abstract boolean isCached(String url);

  public abstract boolean isSupported(String url, int type);

  public abstract boolean preload(String url, long size, int priority, int timeout, int type);
}
