/*
 * Describes one download: the address asked for, the url array handed to the engine, the listener,
 * optional headers, resumability, mode, a content offset and an output stream. Equality and
 * hashing use only the address, ignoring case, and the listener, so requests that differ only in
 * the other fields count as the same.
 */
package com.tencent.component.network.downloader;

import com.tencent.component.network.downloader.common.DownloadUtils;
import com.tencent.component.network.utils.AssertUtil;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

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

  public DownloadRequest(String url, String[] urls, boolean resumable, Downloader.DownloadListener listener)
  {
    // Precondition: url must pass DownloadUtils.isValidUrl and urls must be non-null; an empty
    // array still passes.
    AssertUtil.assertTrue(DownloadUtils.isValidUrl(url) && urls != null);
    this.url = url;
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
   * Null names or values are dropped; the map is created on the first accepted header, so
   * getHeaders returns null until then, and a repeated name replaces the earlier value.
   */
  public void addHeader(String name, String value)
  {
    if ((name != null) && (value != null))
    {
      if (this.headers == null) {
        this.headers = new HashMap();
      }
      this.headers.put(name, value);
    }
  }

  public boolean isResumable() {
    return this.resumable;
  }

  public String[] getUrls() {
    return this.urls;
  }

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

  private static boolean objectsEqual(Object a, Object b) {
    return (a == null) ? b == null : a.equals(b);
  }

  private static int hashOrZero(Object obj) {
    return obj == null ? 0 : obj.hashCode();
  }

  private static int caseInsensitiveHash(String text) {
    int h = 0;
    for (int j = 0; j < text.length(); j++) {
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(text.charAt(j)));
    }
    return h;
  }

  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if ((obj != null) && ((obj instanceof DownloadRequest)))
    {
      DownloadRequest other = (DownloadRequest)obj;
      return (this.url.equalsIgnoreCase(other.url)) && (objectsEqual(this.listener, other.listener));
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
