/*
 * Mutable record of one download's measurements and outcome, such as timings, sizes, status,
 * addresses and error, kept as public fields with no logic of its own.
 */
package com.tencent.component.network.downloader;

import org.apache.http.HttpResponse;

public final class DownloadReport
{
  public long bytesRead;
  public int errorType;
  public long offset;
  public String url;
  public long contentLength;
  public int retryCount;
  public long waitTime;
  public long readTime;
  public Throwable error;
  public String etag;
  public int statusCode;
  public String contentType;
  public long startTime;
  public long connectTime;
  public String redirectUrl;
  public long elapsedTime;
  public String method;
  /**
   * Holds the Apache HttpClient response object itself by reference, not values copied out of it.
   */
  public HttpResponse response;
  public long requestTime;
  public long endTime;
  public String host;
  public String filePath;
  public int resultCode;
  public long downloadSpeed;
  public String fileName;
  public String ip;
  
  public DownloadReport() {}
}
