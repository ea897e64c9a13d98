/*
 * Identifies an image request by URL, options and listener, and carries its per-request state such
 * as local path, type and download listener. Keys are pooled: obtain takes one from a locked list
 * or makes one with the next id, copyOf fills a fresh key, and recycle clears a key and returns
 * it. equals and hashCode cover url, originalUrl, listener and options, adding the display options
 * when a listener is set. getCacheKeyHash leaves out originalUrl and listener, so keys that differ
 * only in those share a cache hash.
 */
package com.tencent.component.media.image;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

import mqq.app.MobileQQ;

public class ImageKey
{
  /**
   * Fixed at construction and kept across reuse, so it tells pooled objects apart, not requests.
   */
  private int id = 0;
  private static LinkedList<ImageKey> sPool = new LinkedList();;
  private static int sNextId = 0;
  public String url;
  public String originalUrl;
  public boolean needsResolve;
  public ImageLoader.ImageLoadListener listener;
  public ImageLoader.Options options;
  public String localPath;
  public byte type;
  public ImageLoader.ImageDownloadListener downloadListener;
  public boolean isPreload;
  /**
   * Memo for getCacheKeyHash; 0 means not yet computed.
   */
  private int cachedHash;

  private ImageKey(int id)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.url = null;
    this.originalUrl = null;
    this.needsResolve = true;
    this.listener = null;
    this.options = null;
    this.localPath = null;
    this.type = 0;
    this.downloadListener = null;
    this.isPreload = false;
    this.cachedHash = 0;
    this.id = id;
  }

  public void setUrl(String url) {
    this.originalUrl = url;
    // Only network URLs are shortened to a cache key; any other URL is kept as given.
    this.needsResolve = ImageManager.isNetworkUrl(url);
    if (this.needsResolve)
      this.url = extractUrlKey(url, true);
    else
      this.url = url;
  }

  public boolean isDynamic()
  {
    return (this.type == 1) || (this.type == 2);
  }

  public static String extractUrlKey(String url, boolean resolved)
  {
    if (!(resolved ? true : ImageManager.isNetworkUrl(url)))
      return url;
    int start = url.indexOf('/', 8);
    int end = url.indexOf("ek=1");
    if (end == -1)
    {
      end = url.indexOf('#');
      if (end == -1)
        end = url.length();
    }
    // If the cut point falls after end, as when "ek=1" comes before the path, the URL is returned
    // whole.
    if ((start >= -1) && (start + 1 <= end) && (end <= url.length()))
      return url.substring(start + 1, end);
    return url;
  }

  public boolean isAvatar()
  {
    return TextUtils.isEmpty(this.originalUrl) ? false : this.originalUrl.startsWith("avatar://");
  }

  public int getCacheKeyHash()
  {
    // A real hash of 0 is recomputed on every call. setUrl does not clear the memo, so read it
    // only after url and options are set.
    if (this.cachedHash == 0)
    {
      int hash = 0;
      if (this.url == null)
        hash += 0;
      else
        hash += this.url.hashCode();
      if (this.options != null)
      {
        hash = hash * 31 + this.options.reqHeight;
        hash = hash * 31 + this.options.reqWidth;
        hash = hash * 31 + (this.options.isLoadingOnly ? 1 : 0);
        hash = hash * 31 + (this.options.processor == null ? 0 : this.options.processor.getId());
        hash = hash * 31 + (this.options.config == null ? 0 : this.options.config.hashCode());
        hash = hash * 31 + (this.options.cacheKey == null ? 0 : this.options.cacheKey.hashCode());
      }
      this.cachedHash = hash;
    }
    return this.cachedHash;
  }
  
  @Override
  public boolean equals(Object o)
  {
    boolean equal = false;
    if (this == o)
      equal = true;
    else if ((o != null) && ((o instanceof ImageKey)))
    {
      ImageKey other = (ImageKey)o;
      boolean urlEqual = equalsSafe(this.url, other.url);
      urlEqual = (urlEqual) && (equalsSafe(this.originalUrl, other.originalUrl));
      urlEqual = (urlEqual) && (equalsSafe(this.listener, other.listener));
      if (urlEqual)
      {
        // Options must be both present or both absent; a key with options never equals one
        // without.
        if ((this.options != null) && (other.options != null))
        {
          boolean optionsEqual = equalsSafe(Integer.valueOf(this.options.reqHeight), Integer.valueOf(other.options.reqHeight));
          optionsEqual = (optionsEqual) && (equalsSafe(Integer.valueOf(this.options.reqWidth), Integer.valueOf(other.options.reqWidth)));
          optionsEqual = (optionsEqual) && (equalsSafe(Boolean.valueOf(this.options.isLoadingOnly), Boolean.valueOf(other.options.isLoadingOnly)));
          optionsEqual = (optionsEqual) && (equalsSafe(this.options.processor, other.options.processor));
          optionsEqual = (optionsEqual) && (equalsSafe(this.options.config, other.options.config));
          optionsEqual = (optionsEqual) && (equalsSafe(this.options.cacheKey, other.options.cacheKey));
          if (optionsEqual)
          {
            // with listeners on both sides the display options must match too
            if ((this.listener != null) && (other.listener != null))
            {
              equal = equalsSafe(Boolean.valueOf(this.options.isRounded), Boolean.valueOf(other.options.isRounded));
              equal = equal && equalsSafe(this.options.tag, other.options.tag);
              equal = equal && equalsSafe(this.options.reqWidth2, other.options.reqWidth2);
              equal = equal && equalsSafe(this.options.reqHeight2, other.options.reqHeight2);
            }
            else
              equal = true;
          }
        }
        else if ((this.options == null) && (other.options == null))
        {
          equal = true;
        }
      }
    }
    return equal;
  }

  @Override
  public int hashCode()
  {
    int hash = 0;
    if (this.url == null)
      hash += 0;
    else
      hash += this.url.hashCode();
    hash = hash * 31 + (this.originalUrl == null ? 0 : this.originalUrl.hashCode());
    hash = hash * 31 + (this.listener == null ? 0 : this.listener.hashCode());
    if (this.options != null)
    {
      hash = hash * 31 + this.options.reqHeight;
      hash = hash * 31 + this.options.reqWidth;
      hash = hash * 31 + (this.options.isLoadingOnly ? 1 : 0);
      hash = hash * 31 + (this.options.processor == null ? 0 : this.options.processor.getId());
      hash = hash * 31 + (this.options.config == null ? 0 : this.options.config.hashCode());
      hash = hash * 31 + (this.options.cacheKey == null ? 0 : this.options.cacheKey.hashCode());
      // Mirrors equals: the display fields join the hash only under the same listener condition,
      // so equal keys hash the same.
      if (this.listener != null)
      {
        hash = hash * 31 + (this.options.isRounded ? 1 : 0);
        hash = hash * 31 + (this.options.tag == null ? 0 : this.options.tag.hashCode());
        hash = hash * 31 + this.options.reqWidth2;
        hash = hash * 31 + this.options.reqHeight2;
      }
    }
    return hash;
  }
  
  public static ImageKey obtain()
  {
    synchronized (sPool)
    {
      ImageKey ret;
      // sNextId only changes under this lock, so concurrent calls never hand out the same id.
      if (!sPool.isEmpty())
        ret = sPool.poll();
      else
        ret = new ImageKey(sNextId++);
      // Clears any hash memo, so the first getCacheKeyHash call computes it from the new fields.
      ret.cachedHash = 0;
      return ret;
    }
  }

  /**
   * True only for the same pooled object, whatever its current fields hold.
   */
  public boolean hasSameId(ImageKey other)
  {
    return (other != null) && (other.id == this.id);
  }

  public static ImageKey copyOf(ImageKey key)
  {
    // The copy is its own pooled key with its own id, and its options are a separate pooled
    // Options from Options.copyOf.
    ImageKey ret = obtain();
    ret.url = key.url;
    ret.originalUrl = key.originalUrl;
    ret.needsResolve = key.needsResolve;
    ret.localPath = key.localPath;
    ret.type = key.type;
    ret.downloadListener = key.downloadListener;
    ret.isPreload = key.isPreload;
    ret.listener = key.listener;
    ret.options = ImageLoader.Options.copyOf(key.options);
    return ret;
  }

  public void recycle()
  {
    this.url = null;
    this.originalUrl = null;
    this.needsResolve = true;
    this.localPath = null;
    this.type = 0;
    this.downloadListener = null;
    this.isPreload = false;
    this.listener = null;
    // The Options object is dropped here, not recycled into its own pool.
    if (this.options != null)
    {
      this.options = null;
    }
    this.cachedHash = 0;
    // Nothing checks whether the key is already pooled, so each key must be recycled only once.
    synchronized (sPool)
    {
      sPool.add(this);
    }
  }

  private static boolean equalsSafe(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }

  public static void prefillPool()
  {
    synchronized (sPool)
    {
      // Ids keep rising from sNextId; clearing the pool does not reuse old ids.
      sPool.clear();
      for (int i = 0; i < 100; ++i)
        sPool.add(new ImageKey(sNextId++));
    }
  }

  static
  {
    prefillPool();
  }
}
