/*
 * Pooled lookup keys for video load requests. When the class loads, the pool is filled with 100
 * keys carrying sequential ids. obtain() takes one from the pool and creates a key with the next
 * id only when the pool is empty; recycle() clears a key's fields and puts it back. setUrl keeps
 * the original string and, for network URLs, a shortened path form. equals and hashCode use that
 * form's hash plus the listener's identity, while isSameKey compares ids. obtain, recycle and
 * initPool change the pool and the id counter only while holding the pool's lock.
 */
package com.syteria.proxy.feedcomponent.manager;

import com.syteria.network.NetworkState;
import com.tencent.component.network.utils.NetworkUtils;

import java.util.LinkedList;

public class VideoKey
{
  private static LinkedList<VideoKey> sPool;
  private static int sIdCounter;
  /**
   * Fixed for the object's life and kept through recycle, so isSameKey still matches after the key
   * is reused for another URL.
   */
  private int id = 0;
  public boolean isNetworkUrl = true;
  public Object tag;
  public VideoDownloadManager.VideoLoadListener listener = null;
  public String originalUrl = null;
  public String url = null;
  public boolean enabled = true;
  public String remark = null;
  public boolean cancelled = false;

  static
  {
    sPool = new LinkedList();
    sIdCounter = 0;
    initPool();
  }

  private VideoKey(int id)
  {
    this.id = id;
  }

  public void setUrl(String url)
  {
    this.originalUrl = url;
    this.isNetworkUrl = NetworkUtils.isNetworkUrl(url);
    if (this.isNetworkUrl)
      this.url = getPathFromUrl(url, true);
    else
      this.url = url;
  }

  // For network URLs, returns the part between the first '/' after the host and the query string.
  public static String getPathFromUrl(String url, boolean assumeNetwork)
  {
    String str = url;
    boolean isNetwork;
    if (assumeNetwork)
      isNetwork = assumeNetwork;
    else
      isNetwork = NetworkUtils.isNetworkUrl(url);
    if (isNetwork)
    {
      int i = url.indexOf('/', 8);
      int j = url.indexOf("?");
      if ((i != -1) && ((j == -1) || (i < j)))
      {
        if (j != -1)
          str = url.substring(i + 1, j);
        else
          str = url.substring(i + 1);
      }
    }
    return str;
  }

  public int urlHash()
  {
    if (this.url == null)
      return 0;
    return this.url.hashCode();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    // Keys with equal url hashes and the same listener object are equal even if their ids, tags or
    // hosts differ; hashCode uses the same hash, which keeps the two consistent.
    return (obj != null) && ((obj instanceof VideoKey)) && (urlHash() == ((VideoKey)obj).urlHash()) && (this.listener == ((VideoKey)obj).listener);
  }

  @Override
  public int hashCode()
  {
    return urlHash();
  }

  public static VideoKey obtain()
  {
    synchronized (sPool)
    {
      VideoKey localVideoKey = sPool.poll();
      if (localVideoKey == null)
      {
        localVideoKey = new VideoKey(sIdCounter);
        sIdCounter = 1 + sIdCounter;
      }
      return localVideoKey;
    }
  }

  public boolean isSameKey(VideoKey paramVideoKey)
  {
    return (paramVideoKey != null) && (paramVideoKey.id == this.id);
  }

  /**
   * Clears per-use fields before returning the key to the pool. tag and enabled are reset
   * here as well.
   */
  public void recycle()
  {
    this.url = null;
    this.originalUrl = null;
    this.isNetworkUrl = true;
    this.remark = null;
    this.cancelled = false;
    this.listener = null;
    this.tag = null;
    this.enabled = true;
    synchronized (sPool)
    {
      sPool.add(this);
      return;
    }
  }

  public static void initPool()
  {
    synchronized (sPool)
    {
      // Clearing drops the pooled keys, but sIdCounter keeps counting, so keys already handed out
      // keep their ids and new keys get higher ones.
      sPool.clear();
      int i = 0;
      while (i < 100)
      {
        LinkedList localLinkedList = sPool;
        int j = sIdCounter;
        sIdCounter = j + 1;
        localLinkedList.add(new VideoKey(j));
        i++;
      }
      return;
    }
  }
}
