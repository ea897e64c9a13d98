package com.tencent.component.network.downloader;

import com.tencent.component.network.downloader.common.DownloadUtils;
import com.tencent.component.network.utils.AssertUtil;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One download job: a primary url plus the url list to try, with optional headers and a cancel
 * flag.
 */
public class DownloadRequest
{
  private final String url;
  private final String[] urls;
  private final Downloader.DownloadListener listener;
  private Map headers;
  private boolean cancelled = false;
  private boolean resumable = false;
  public Downloader.DownloadMode downloadMode = Downloader.DownloadMode.FastMode;
  public long contentOffset;
  public OutputStream outputStream;

  public DownloadRequest(String paramString, String[] urls, boolean resumable, Downloader.DownloadListener listener)
  {
    // Rejects an invalid primary url or a null url list up front; an empty list still passes.
    AssertUtil.assertTrue(DownloadUtils.isValidUrl(paramString) && urls != null);
    this.url = paramString;
    this.urls = urls;
    this.listener = listener;
    this.resumable = resumable;
  }

  public Downloader.DownloadListener getListener()
  {
    return this.listener;
  }

  public String getUrl()
  {
    return this.url;
  }

  public Map getHeaders()
  {
    return this.headers;
  }

  public void cancel()
  {
    this.cancelled = true;
  }

  /**
   * Null keys or values are dropped silently, and the map is created lazily, so getHeaders returns
   * null until a header is added.
   */
  public void addHeader(String paramString1, String paramString2)
  {
    if ((paramString1 != null) && (paramString2 != null))
    {
      if (this.headers == null) {
        this.headers = new HashMap();
      }
      this.headers.put(paramString1, paramString2);
    }
  }

  public boolean isResumable() {
    return this.resumable;
  }

  public String[] getUrls() {
    return this.urls;
  }

  /**
   * Returns null when the list is null or empty, so callers must check before use.
   */
  public String getFirstUrl()
  {
    if ((this.urls != null) && (this.urls.length > 0)) {
      return this.urls[0];
    }
    return null;
  }

  public boolean isCancelled() {
    return this.cancelled;
  }

  private static boolean objectsEqual(Object paramObject1, Object paramObject2) {
    return (paramObject1 == null) ? paramObject2 == null : paramObject1.equals(paramObject2);
  }

  private static int hashOrZero(Object paramObject) {
    return paramObject == null ? 0 : paramObject.hashCode();
  }

  private static int caseInsensitiveHash(String paramString) {
    int h = 0;
    for (int j = 0; j < paramString.length(); j++) {
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(paramString.charAt(j)));
    }
    return h;
  }

  /**
   * Two requests match on url, ignoring case, and on listener only; urls, headers and mode are not
   * compared.
   */
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if ((obj != null) && ((obj instanceof DownloadRequest)))
    {
      DownloadRequest localDownloadRequest = (DownloadRequest)obj;
      return (this.url.equalsIgnoreCase(localDownloadRequest.url)) && (objectsEqual(this.listener, localDownloadRequest.listener));
    }
    return false;
  }

  public int hashCode()
  {
    int i = 17;
    // The url is hashed ignoring case, matching equals.
    i = 31 * i + caseInsensitiveHash(this.url);
    i = 31 * i + hashOrZero(this.listener);
    return i;
  }
}
