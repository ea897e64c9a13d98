package com.tencent.component.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.annotation.Public;

import java.io.File;
import java.util.LinkedList;

import mqq.app.MobileQQ;

/**
 * Thin facade: every entry point forwards to ImageManager and differs only in the listener,
 * options, type byte and download listener it passes.
 */
public class ImageLoader
{
  public static final String AVATAR_PREFIX = "avatar://";
  private static ImageLoader sInstance;

  public ImageLoader()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // Constructing the loader forces the ImageManager singleton to exist.
    ImageManager.getInstance();
  }

  @Public
  public Drawable loadDrawable(String url, Options options)
  {
    return ImageManager.getInstance().loadDrawable(url, null, options, (byte)0, null);
  }

  @Public
  public Drawable loadDrawableWithListener(String url, ImageLoadListener listener)
  {
    return loadDrawableWithListenerAndOptions(url, listener, null);
  }

  @Public
  public Drawable loadDrawableWithListenerAndOptions(String url, ImageLoadListener listener, Options options)
  {
    return ImageManager.getInstance().loadDrawable(url, listener, options, (byte)2, null);
  }

  /**
   * Loads url (memory cache, then the disk cache, then the network) and tells listener; the
   * drawable is returned at once when it is in the memory cache, else null.
   */
  public Drawable loadImage(String url, ImageLoadListener listener, Options options)
  {
    return loadDrawableWithListenerAndOptions(url, listener, options);
  }

  public Drawable loadImage(String url, ImageLoadListener listener)
  {
    return loadDrawableWithListenerAndOptions(url, listener, null);
  }

  /** Like loadImage, but a memory-cache hit also reaches the listener only. */
  public void loadImageAsync(String url, ImageLoadListener listener, Options options)
  {
    loadAsync(url, listener, options);
  }

  /** Cancels the load of url made with listener and options; listener is told it was canceled. */
  public void cancel(String url, ImageLoadListener listener, Options options)
  {
    ImageManager.getInstance().cancel(url, listener, options);
  }

  /** The decoded drawable of url in the memory cache, or null. */
  public Drawable getCachedDrawable(String url)
  {
    return ImageManager.getInstance().getCachedDrawable(url);
  }

  public Drawable loadDrawableSimple(String url)
  {
    return loadDrawableNoListener(url, null);
  }

  public Drawable loadDrawableNoListener(String url, Options options)
  {
    return loadDrawableFromSource(url, null, options);
  }

  public Drawable loadDrawableFromSource(String url, ImageLoadListener source, Options options)
  {
    return ImageManager.getInstance().loadDrawable(url, source, options, (byte)1, null);
  }

  /**
   * The returned drawable is discarded; results reach the caller only through source.
   */
  public void downloadToFile(String url, ImageDownloadListener source, Options options)
  {
    ImageManager.getInstance().loadDrawable(url, null, options, (byte)2, source);
  }

  public void loadAsync(String url, ImageLoadListener listener, Options options)
  {
    ImageManager.getInstance().loadImageAsync(url, listener, options);
  }

  public void init()
  {
  }

  public void cancelLoad(String url)
  {
    ImageManager.getInstance().cancel(url);
  }

  @Public
  public void preload(String url, Options options)
  {
    ImageManager.getInstance().preload(url, options);
  }

  public void setPaused(boolean paused)
  {
    ImageManager.getInstance().setPaused(paused);
  }

  @Public
  public File getCachedFile(String url)
  {
    return getCachedFile(url, null);
  }

  @Public
  public File getCachedFile(String url, Options options)
  {
    return ImageManager.getInstance().getCachedFile(url, options);
  }

  public void prefetch(String url)
  {
    prefetch(url, null);
  }

  public void prefetch(String url, Options options)
  {
    ImageManager.getInstance().prefetch(url, options);
  }

  /**
   * context is not used, so this behaves exactly like getInstance().
   */
  @Public
  public static ImageLoader getInstance(Context context)
  {
    if (sInstance == null)
    {
      synchronized (ImageLoader.class)
      {
        if (sInstance == null)
          sInstance = new ImageLoader();
      }
    }
    return sInstance;
  }

  @Public
  public static ImageLoader getInstance()
  {
    if (sInstance == null)
      synchronized (ImageLoader.class)
      {
        if (sInstance == null)
          sInstance = new ImageLoader();
      }
    return sInstance;
  }

  public static void clearMemory()
  {
    ImageManager.getInstance().clearCache();
  }

  /** Drops the decoded images of url from the memory cache. */
  public void clearImageCache(String url)
  {
    ImageManager.getInstance().evict(url);
  }

  /** Deletes the downloaded file of url from the disk cache. */
  public void clearImageFile(String url)
  {
    ImageManager.getInstance().removeCachedFile(url, null);
  }

  public void download(String url, ImageDownloadListener source)
  {
    ImageManager.getInstance().loadDrawable(url, null, null, (byte)3, source);
  }

  public Drawable downloadDrawable(String url, ImageDownloadListener source, Options options)
  {
    return ImageManager.getInstance().loadDrawable(url, null, options, (byte)3, source);
  }

  @Public
  public static class Options extends ImageLoader.ImageOptions
  {
    public String cacheKey;
    private static LinkedList<Options> sPool;
    public static final boolean ENABLE_DEBUG = false;
    public boolean inUse;
    public boolean isPreload;
    public ImageProcessor processor;
    @Public
    public boolean isRounded;
    public Object tag;
    /** Size the caller wants the picture clipped to; -1 when not set. */
    public int clipWidth = -1;
    public int clipHeight = -1;
    /** Caller data handed back with the result (the cell, slot or request id it belongs to). */
    public Object extraData;
    /** Caller's load generation, checked on delivery so stale results are dropped. */
    public int token;
    /** Caller's slot index for the picture. */
    public int index;
    public int reqWidth2;
    public int reqHeight2;
    public long delayMillis;
    public String extraTag;
    /** A mark the caller carries with the request beside extraTag; copied with it, cleared on recycle. */
    public boolean extraFlag;
    public static final boolean DEFAULT_RECYCLE_FLAG = false;
    private static LinkedList pool = new LinkedList();
    public Object extra;
    private boolean fromPool = false;
    public boolean skipDecode = false;
    public int maxHeight;
    public int maxWidth;
    public String sourceTag = null;
    public long timeout;
    /** Listener callbacks go through the main looper instead of the loading thread. */
    public boolean postToMain;
    /** A GIF is shown as a streaming, animated drawable instead of its first frame. */
    public boolean useGifStream;
    /** Bitmap config of the decode; null lets the image type choose (PNG keeps its alpha). */
    public Bitmap.Config preferredConfig;
    /** Directory of the downloaded file instead of the default image cache (ends with a separator). */
    public String cacheDir;
    /** File the image is read from when it is already on the device. */
    public String localPath;
    /** Bytes of the download so far, set before each progress callback. */
    public long totalBytes;
    /** Decode in ARGB_8888 (full quality) when no preferredConfig is set. */
    public boolean preferQuality;
    /** Cache type tag of the picture (e.g. "qzPicd", "qzBigPicd") put into its download url. */
    public String mtype;
    /** Loaded before the requests already waiting (put at the front of the work queue). */
    public boolean highPriority;
    /** Decoded at the picture's own size, not sampled down to the requested size. */
    public boolean keepOriginal;
    /** false: not sampled down to the view's size either (as keepOriginal). */
    public boolean scaleToView = true;
    /** A tall picture shown cropped to the clip box: sampled by the clip width only. */
    public boolean isLongPicture;
    /** A wide picture shown cropped to the clip box: sampled by the clip height only. */
    public boolean wideImage;
    /** The whole picture is fitted into the clip box: sampled down to the clip size. */
    public boolean fitSize;


    @Public
    public Options()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      this.inUse = false;
      this.isPreload = false;
      this.isRounded = false;
      this.cacheKey = null;
    }

    /**
     * Polling happens under the lock, but allocation on an empty pool happens outside it.
     */
    public static Options obtain()
    {
      Options ret = null;
      synchronized (sPool)
      {
        ret = sPool.poll();
      }
      if (ret == null)
        ret = new Options();
      // Only instances marked inUse are accepted back by recycle().
      ret.inUse = true;
      return ret;
    }

    public static Options copyOf(Options options)
    {
      Options ret = null;
      if (options == null)
      {
        ret = null;
      }
      else
      {
        ret = obtain();
        ret.inUse = options.inUse;
        ret.isRounded = options.isRounded;
        ret.processor = options.processor;
        ret.tag = options.tag;
        ret.reqWidth2 = options.reqWidth2;
        ret.clipWidth = options.clipWidth;
        ret.clipHeight = options.clipHeight;
        ret.extraData = options.extraData;
        ret.token = options.token;
        ret.index = options.index;
        ret.reqHeight2 = options.reqHeight2;
        ret.delayMillis = options.delayMillis;
        ret.reqWidth = options.reqWidth;
        ret.reqHeight = options.reqHeight;
        ret.ignoreCache = options.ignoreCache;
        ret.useMemoryCache = options.useMemoryCache;
        ret.useDiskCache = options.useDiskCache;
        ret.isPreload = options.isPreload;
        ret.isLoadingOnly = options.isLoadingOnly;
        ret.config = options.config;
        ret.secondProcessor = options.secondProcessor;
        ret.cacheKey = options.cacheKey;
        ret.extraTag = options.extraTag;
        ret.extraFlag = options.extraFlag;
        ret.width = options.width;
        ret.height = options.height;
        ret.progressive = options.progressive;
        ret.postToMain = options.postToMain;
        ret.useGifStream = options.useGifStream;
        ret.preferredConfig = options.preferredConfig;
        ret.cacheDir = options.cacheDir;
        ret.localPath = options.localPath;
        ret.preferQuality = options.preferQuality;
        ret.mtype = options.mtype;
        ret.highPriority = options.highPriority;
        ret.keepOriginal = options.keepOriginal;
        ret.scaleToView = options.scaleToView;
        ret.isLongPicture = options.isLongPicture;
        ret.wideImage = options.wideImage;
        ret.fitSize = options.fitSize;
      }
      return ret;
    }

    /**
     * Does nothing unless inUse is set. Otherwise fields are restored to the values the
     * ImageOptions and Options constructors set, then the instance goes back to the pool.
     */
    public void recycle()
    {
      if (this.inUse)
      {
        this.isRounded = false;
        this.processor = null;
        this.tag = null;
        this.reqWidth2 = 0;
        this.clipWidth = -1;
        this.clipHeight = -1;
        this.extraData = null;
        this.token = 0;
        this.index = 0;
        this.reqHeight2 = 0;
        this.delayMillis = 0L;
        this.reqWidth = -1;
        this.reqHeight = -1;
        this.ignoreCache = false;
        this.useMemoryCache = true;
        this.useDiskCache = true;
        this.isPreload = false;
        this.isLoadingOnly = false;
        this.config = com.tencent.component.media.image.ImageLoader.ImageOptions.DEFAULT_CONFIG;
        this.secondProcessor = com.tencent.component.media.image.ImageLoader.ImageOptions.DEFAULT_PROCESSOR;
        this.cacheKey = null;
        this.extraTag =null;
        this.extraFlag = false;
        this.width = -1;
        this.height = -1;
        this.progressive = false;
        this.postToMain = false;
        this.useGifStream = false;
        this.preferredConfig = null;
        this.cacheDir = null;
        this.localPath = null;
        this.totalBytes = 0L;
        this.preferQuality = false;
        this.mtype = null;
        this.highPriority = false;
        this.keepOriginal = false;
        this.scaleToView = true;
        this.isLongPicture = false;
        this.wideImage = false;
        this.fitSize = false;
        this.inUse = false;
        synchronized (sPool)
        {
          sPool.add(this);
        }
      }
    }

    /**
     * Builds 50 options up front; they stay with inUse false until obtain() hands them out.
     */
    static
    {
      sPool = new LinkedList();

      synchronized (sPool)
      {
        for (int i = 0; i < 50; ++i)
          sPool.add(new Options());
      }
    }
  }

  @Public
  public static class ImageOptions
    implements Cloneable
  {
    public boolean ignoreCache;
    public boolean useMemoryCache;
    public boolean useDiskCache;
    public int reqWidth;
    public int reqHeight;
    public Bitmap.Config config;
    public SecondImageProcessor secondProcessor;
    public boolean isLoadingOnly;
    public static final int DEFAULT_SIZE = -1;
    public static final int DEFAULT_CACHE_MODE = -1;
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
    public static final SecondImageProcessor DEFAULT_PROCESSOR = null;
    public static final boolean DEFAULT_CACHE_ENABLED = true;
    public static final boolean DEFAULT_FLAG = false;
    public static final boolean DEFAULT_MEMORY_CACHE = true;
    public static final boolean DEFAULT_DISK_CACHE = false;
    public static final boolean DEFAULT_DECODE_FLAG = false;
    public static final boolean DEFAULT_DISABLE_FLAG = false;
    public static final boolean DEFAULT_ENABLE_FLAG = true;
    public static final boolean DEFAULT_CACHE_FLAG = true;
    public static final int UNSET_HEIGHT = -1;
    public static final int UNSET_WIDTH = -1;
    public int height = -1;
    public boolean progressive = false;
    public boolean cacheInMemory = true;
    public boolean cacheOnDisk = true;
    public boolean dither = false;
    public int width = -1;

    public ImageOptions()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      this.ignoreCache = false;
      this.useMemoryCache = true;
      this.useDiskCache = true;;
      this.reqWidth = -1;
      this.reqHeight = -1;
      this.config = DEFAULT_CONFIG;
      this.secondProcessor = DEFAULT_PROCESSOR;
      this.isLoadingOnly = false;
    }

    /**
     * Final, so every subclass keeps identity equality. ImageKey therefore compares options field
     * by field instead.
     */
    @Override
    public final int hashCode()
    {
      return super.hashCode();
    }

    @Override
    public final boolean equals(Object other)
    {
      return super.equals(other);
    }

    /**
     * Shallow clone, so config and secondProcessor references are shared. Because the class
     * implements Cloneable, the null fallback is never reached.
     */
    public final ImageOptions copy()
    {
      try
      {
        return ((ImageOptions)clone());
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
      }
      return null;
    }
  }

  public static  interface ImageDownloadListener
  {
    public abstract void onDownloadProgress(String url, long progress, float percent);
    public abstract void onDownloadFailed(String url);
    public abstract void onDownloadSucceed(String url);
    public abstract void onDownloadCanceled(String url);
  }

  /**
   * The loader calls the onImage* methods. Listeners implement either those or the same calls
   * under the onLoad* names: each onImage* method passes on to its onLoad* twin unless overridden,
   * and an onLoad* method a listener does not implement ignores the call.
   */
  public static abstract interface ImageLoadListener
  {
    public default void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
    {
      onLoadSuccess(url, drawable, options);
    }

    public default void onImageFailed(String url, ImageLoader.Options options)
    {
      onLoadFailed(url, options);
    }

    public default void onImageProgress(String url, float ratio, ImageLoader.Options options)
    {
      onLoadProgress(url, ratio, options);
    }

    public default void onImageStarted(String url, ImageLoader.Options options)
    {
      onLoadStart(url, options);
    }

    /** A cancelled load reports as a failed one to listeners that only know onLoadFailed. */
    public default void onImageCanceled(String url, ImageLoader.Options options)
    {
      onLoadFailed(url, options);
    }

    @Public
    public default void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options)
    {
    }

    @Public
    public default void onLoadFailed(String url, ImageLoader.Options options)
    {
    }

    @Public
    public default void onLoadProgress(String url, float ratio, ImageLoader.Options options)
    {
    }

    @Public
    public default void onLoadStart(String url, ImageLoader.Options options)
    {
    }
  }
}
