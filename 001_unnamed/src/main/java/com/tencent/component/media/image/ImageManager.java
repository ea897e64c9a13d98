/*
 * Loads images by url. A request is served from an in-memory LRU cache of decoded results when
 * possible; otherwise it goes as a message to a handler on a work thread. That thread downloads
 * network images into a size-limited disk cache and hands ready files to LoadRunnable on a shared
 * executor, and decodeLocal turns a file into a cached drawable. Requests that share a cache id
 * are grouped in mPendingKeys, and ids that share a url wait on one download through mLoadingUrls,
 * so one decode or download answers every waiting key. Outcomes reach listeners directly, or are
 * posted to the main looper when options ask for it. The disk directory, its byte limit and
 * per-file use times are static and shared by the whole process, and many public static methods
 * simply forward to private members or expose internal fields.
 */
package com.tencent.component.media.image;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.IDownloader;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.drawable.BitmapImageDrawable;
import com.tencent.component.media.image.drawable.GifImageDrawable;
import com.tencent.component.media.image.drawable.GifStreamImageDrawable;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.component.media.image.gif.GifDecoder;
import com.tencent.component.media.image.image.BitmapImage;
import com.tencent.component.media.image.image.FeedsBitmapImage;
import com.tencent.component.media.image.image.GifImage;
import com.tencent.component.media.image.image.GifStreamImage;
import com.tencent.component.media.image.image.Image;
import com.tencent.component.media.utils.BaseHandler;
import com.tencent.component.media.utils.BitmapUtils;
import com.tencent.component.media.utils.LruCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;

import unnamed.DownloadListener;
import unnamed.ImageThreadFactory;
import unnamed.DrawableLruCache;
import unnamed.BitmapLruCache;
import unnamed.DelayedCleanRunnable;
import unnamed.NotifyLoadedRunnable;
import unnamed.NotifyFailedRunnable;
import unnamed.NotifyDrawnRunnable;
import unnamed.NotifyProgressRunnable;
import unnamed.CleanupRunnable;
import unnamed.SetThreadLocal;
import unnamed.NullRunnable;
import unnamed.ImageCacheClearReceiver;
import unnamed.ImageFileFilter;
import unnamed.FileTimeComparator;
import unnamed.CleanTaskRunnable;
import unnamed.ImageManagerHandler;
import unnamed.LoadRunnable;
import unnamed.ImageInfo2;

public class ImageManager {
    /**
     * Passed to ImageManagerEnv.createDownloader when getDownloader first builds the downloader;
     * it is constructed with this manager.
     */
    private ImageManagerEnv.ImageDownloaderListener mDownloadListener = new DownloadListener(this);

    private static volatile ImageManager sInstance = null;

    /**
     * Looper thread behind getWorkHandler: taken from ImageManagerEnv, or created and started by
     * the constructor when the environment supplies none.
     */
    private HandlerThread mWorkThread = null;

    private BaseHandler mWorkHandler = null;

    /**
     * At most one of the two memory caches is ever created. Every access checks sUseDrawableCache
     * and picks mDrawableCache when it is true and mBitmapCache otherwise, each built lazily with
     * mCacheSize as its capacity.
     */
    private LruCache mDrawableCache = null;

    private LruCache mBitmapCache = null;

    /**
     * Request modes. On a memory-cache miss, dispatchLoad drops MODE_IMMEDIATE and queues the
     * others. loadKey downloads an uncached network image only for MODE_CACHED and MODE_DEFERRED.
     * deliverOrQueue then reports a MODE_DEFERRED key to its download listener without decoding,
     * and decodes all other modes.
     */
    public static final byte MODE_IMMEDIATE = 0;

    public static final byte MODE_QUEUED = 1;

    public static final byte MODE_CACHED = 2;

    public static final byte MODE_DEFERRED = 3;

    /**
     * Fraction of sDiskCacheLimit that scanCache trims down to once the limit is reached, e.g.
     * 104857600 × 0.8 = 83886080 bytes.
     */
    private static final float CACHE_SHRINK_RATIO = 0.8f;

    /**
     * scanCache builds the old directory path by replacing this name with CACHE_DIR_NAME in the
     * current path, then deletes that older directory and its files.
     */
    private static final String CACHE_DIR_NAME_V2 = "imageV2";

    private static final String CACHE_DIR_NAME = "image";

    /**
     * Memory-cache bytes per megabyte of memory class: 256 KiB normally, or
     * LOCAL_PHOTO_CACHE_BYTES_PER_CLASS (768 KiB) when the process name contains ":localphoto".
     */
    private static final int DEFAULT_CACHE_BYTES_PER_CLASS = 1024 * 256;

    private static final int LOCAL_PHOTO_CACHE_BYTES_PER_CLASS = 1024 * 768;

    private static final String TAG = ImageManager.class.getSimpleName();

    /**
     * Url key → HashSet of cache ids decoded for that url, one id per distinct option set.
     * cacheResult fills it; getCachedDrawable(String) and evict read it through snapshotIds.
     */
    private ConcurrentHashMap mUrlToIds = new ConcurrentHashMap();

    private IDownloader mDownloader = null;

    private static final Object sInstanceLock = new Object();

    /**
     * Guards the lazy creation of both memory caches, so concurrent first calls build just one
     * instance.
     */
    private static final Object sLruLock = new Object();

    private static final int FLAG_NONE = 0;

    private static final int MIN_SAMPLE_SIZE = 1;

    /**
     * Cache id → HashSet of ImageKey requests waiting for that id. A present, non-empty set means
     * a load is in flight; removing the id abandons it, and loadKey and decodeLocal then stop
     * early.
     */
    private ConcurrentHashMap mPendingKeys = new ConcurrentHashMap();

    /**
     * Url → time in milliseconds. loadDrawable treats a cache hit as stale once
     * RECENT_REFRESH_SECONDS have passed since that time, evicts the url and loads it again.
     */
    private ConcurrentHashMap mRecentUse = new ConcurrentHashMap();

    /**
     * Lets loadDrawable skip the mRecentUse lookup when the map is empty; cleared once its last
     * entry is removed there.
     */
    private volatile boolean mHasRecent = false;

    /**
     * Cache id → keys whose load finished while paused; a plain HashMap, so every access
     * synchronizes on the map itself.
     */
    private HashMap mDeferredKeys = new HashMap();

    /**
     * Url → HashSet of cache ids waiting on the url's single download; the id sets are changed
     * under the mSetLocal lock.
     */
    private ConcurrentHashMap mLoadingUrls = new ConcurrentHashMap();

    /**
     * Serves two roles: get() returns a HashSet owned by the calling thread, reused by copyKeys,
     * while the ThreadLocal object itself is the shared lock for the id sets in mLoadingUrls.
     */
    private ThreadLocal mSetLocal = new SetThreadLocal(this);

    /**
     * Handler on the main looper; the notify methods post listener callbacks here when
     * options.postToMain is set.
     */
    private final BaseHandler mMainHandler = new BaseHandler(Looper.getMainLooper());

    private static Executor sExecutor = null;

    private static final Object sExecutorLock = new Object();

    private Context mContext = null;

    /**
     * saveUseTimes applies the same 60000 ms interval, written there as a literal.
     */
    public static final long USE_TIME_SAVE_INTERVAL_MS = 60000L;

    /** Age in seconds after which a recently used cached image is loaded again. */
    private static final long RECENT_REFRESH_SECONDS = 300L;

    /** While paused, decoded results wait in mDeferredKeys until setPaused(false) flushes them. */
    private volatile boolean mPaused = false;

    private static final Object sHandlerLock = new Object();

    /**
     * Memory cache capacity in bytes, computed once by the constructor; both LRU caches and
     * ImageOptionSampleSize.init receive it.
     */
    private int mCacheSize = 0;

    /**
     * Time of the last disk-full check in loadKey; checks closer than 5000 ms reuse mDiskFull.
     * reloadStorage resets it to 0 to force a new check.
     */
    private long mLastCleanTime = 0L;

    /**
     * Result of the last isDiskFull check, after any cache clearing and directory fallback in
     * loadKey.
     */
    private boolean mDiskFull = false;

    /**
     * Shared through getRequestCounter; its first value is 1.
     */
    private static final AtomicInteger sRequestCounter = new AtomicInteger(1);

    /**
     * Path → result of the write probe in checkWritable, kept for the life of the process.
     */
    private static HashMap sWritableDirs = new HashMap();

    /**
     * Like mSetLocal: get() yields the calling thread's scratch set for takeKeys, and the object
     * itself locks the key sets stored in mPendingKeys.
     */
    private ThreadLocal mTempSetLocal = new SetThreadLocal(this);

    /**
     * Cache id → inSampleSize computed once by decodeLocal and reused for later decodes of the
     * same id; clearDiskCache empties it.
     */
    private ConcurrentHashMap mSampleSizes = new ConcurrentHashMap();

    /**
     * Drawables are cached directly on API level 14 and above; below that, Image objects are
     * cached and a drawable is rebuilt on every hit.
     */
    private static final boolean sUseDrawableCache = Build.VERSION.SDK_INT >= 14;

    /**
     * Local path → bounds and mime type read by decodeLocal, so the header of each file is parsed
     * only once until clearDiskCache.
     */
    private ConcurrentHashMap mImageInfoCache = new ConcurrentHashMap();

    private final BroadcastReceiver mMediaReceiver = new ImageCacheClearReceiver(this);

    /**
     * Static, so registration is tracked per process even though each instance holds its own
     * receiver.
     */
    private static boolean sReceiverRegistered = false;

    /**
     * Storage root that resolveCacheDir uses first when asked to prefer it; set through
     * setPreferredCacheDir.
     */
    private static String sPreferredCacheDir = "";

    /**
     * Root that isDiskFull measures; resolveCacheDir sets it to the external, preferred or data
     * directory it picked.
     */
    private static String sCacheRoot = "";

    /**
     * Cache file name → File for the default directory. scanCache replaces it wholesale, and
     * getCachedFile adds files it finds on disk.
     */
    private ConcurrentHashMap mCachedFiles = new ConcurrentHashMap();

    /**
     * Running byte total of the disk cache: set by scanCache, raised by getCachedFile, lowered by
     * removeCachedFile and by trimming.
     */
    private volatile long mCacheBytes = 0L;

    /**
     * True only in the main process, as set by the constructor; scanning, trimming, use-time
     * saving and the full-disk toast are all skipped when false.
     */
    private static boolean sDiskCacheEnabled = true;

    /**
     * 100 MiB limit for external storage; resolveCacheDir lowers the limit to LOW_DISK_CACHE_SIZE
     * (40 MiB) for internal storage.
     */
    private static long MAX_DISK_CACHE_SIZE = 104857600L;

    private static long LOW_DISK_CACHE_SIZE = 41943040L;

    private static long sDiskCacheLimit = MAX_DISK_CACHE_SIZE;

    /**
     * Cleared at the start of each resolveCacheDir call and set again only when an external or
     * preferred directory is chosen; loadKey tries other directories only while it is true.
     */
    private static boolean sUseExternalCache = true;

    private static long sSpareSpace = 0L;

    /**
     * Current cache directory, always ending with a separator. It is resolved lazily by
     * defaultCacheDir, and loadKey repoints it when storage is full.
     */
    private static String sCacheDir = null;

    /**
     * 5 MiB; isDiskFull compares against the same value written as a literal.
     */
    private static final int MIN_FREE_SPACE = 5242880;

    private static FilenameFilter sImageFileFilter = new ImageFileFilter();

    private static Comparator sFileTimeComparator = new FileTimeComparator();

    /**
     * Set by scanCache after its first pass. getCachedFile then trusts mCachedFiles for the
     * default directory, and trimCache stops posting cleanup while under the limit.
     */
    private static volatile boolean sCacheScanned = false;

    /**
     * Once true, scheduleCleanup posts nothing more; setEnabled writes this same flag.
     */
    private static volatile boolean sCleanScheduled = false;

    /**
     * Device name → mount path read by readDevPaths; only paths that exist are kept.
     */
    private static HashMap sDevPathMap = new HashMap();

    /**
     * Numeric file name (via parseIdOrZero) → file size, so scanCache measures each file only
     * once.
     */
    private static ConcurrentHashMap sFileSizes = new ConcurrentHashMap();

    /**
     * Cache file name → last use in seconds since the epoch. markUsed writes it, writeUseTimes
     * persists and clears it, and readUseTimes merges the saved file back in.
     */
    private static ConcurrentHashMap sUseTimes = new ConcurrentHashMap(50, 0.75f, 8);

    private static final String USE_TIME_FILE_NAME = "imagelru.usetime";

    /**
     * Time of the last save by saveUseTimes; 0 means nothing has been saved yet, so the first call
     * writes at once.
     */
    private static long sLastUseTimeSave = 0L;

    /**
     * Local path → consecutive decode failures, counted by countDecodeFailure and guarded by
     * synchronizing on this map.
     */
    private static HashMap sDecodeFailCounts = new HashMap();

    /**
     * Posted by trimCache to the work handler; the same instance is removed first, so repeated
     * calls leave one pending run.
     */
    private Runnable mCleanTask = new CleanTaskRunnable(this);

    private static Runnable sNullRunnable = new NullRunnable();

    /**
     * Builds the singleton: it picks the work thread, sizes the memory cache from the memory
     * class, creates the executor, sets up sampling, listens for storage events and schedules a
     * first cleanup.
     */
    private ImageManager()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        this.mContext = ImageManagerEnv.getContext();
        this.mWorkThread = ImageManagerEnv.getWorkerThread();
        if (this.mWorkThread == null) {
            this.mWorkThread = new HandlerThread("Qzone_ImageManager_getnull_or_cancel");
            this.mWorkThread.start();
        }
        // getMemoryClass gives the per-app heap limit in megabytes.
        int memoryClass = ((ActivityManager) this.mContext.getSystemService("activity")).getMemoryClass();
        String processName = ImageManagerEnv.getInstance().getProcessName(this.mContext);
        // Must run before createExecutor, because the thread count requested there depends on
        // sDiskCacheEnabled.
        sDiskCacheEnabled = ImageManagerEnv.getInstance().isMainProcess();
        // E.g. memory class 64: 262144 × 64 = 16777216 bytes, minus 307200 gives 16470016. Without
        // the drawable cache the halving comes first: 8388608 − 307200 = 8081408.
        int cacheSize = DEFAULT_CACHE_BYTES_PER_CLASS * memoryClass;
        if ((processName != null) && (processName.contains(":localphoto"))) {
            cacheSize = LOCAL_PHOTO_CACHE_BYTES_PER_CLASS * memoryClass;
        }
        // halve the memory cache when images are cached instead of drawables
        this.mCacheSize = (!sUseDrawableCache ? cacheSize / 2 : cacheSize) - 307200;
        createExecutor();
        ImageOptionSampleSize.init(memoryClass, this.mCacheSize);
        registerMediaReceiver();
        scheduleCleanup();
    }

    /**
     * The context is ignored; the singleton keeps the context from ImageManagerEnv.
     */
    public static ImageManager getInstance(Context context) {
        return getInstance();
    }

    public static ImageManager getInstance() {
        // Double-checked creation on the volatile sInstance.
        if (sInstance == null)
            synchronized (sInstanceLock) {
                if (sInstance == null) {
                    sInstance = new ImageManager();
                }
            }
        return sInstance;
    }

    /**
     * Static accessors such as this one hand the internal maps and flags to code outside the
     * class.
     */
    public static ConcurrentHashMap getPendingKeys(ImageManager paramImageManager)
    {
        return paramImageManager.mPendingKeys;
    }

    public static ConcurrentHashMap getRecentUse(ImageManager paramImageManager)
    {
        return paramImageManager.mRecentUse;
    }

    public static void setHasRecent(ImageManager paramImageManager, boolean paramBoolean)
    {
        paramImageManager.mHasRecent = paramBoolean;
    }

    public static boolean hasRecent(ImageManager paramImageManager)
    {
        return paramImageManager.mHasRecent;
    }

    public static ConcurrentHashMap getLoadingUrls(ImageManager paramImageManager)
    {
        return paramImageManager.mLoadingUrls;
    }

    public static Context getContext(ImageManager paramImageManager)
    {
        return paramImageManager.mContext;
    }

    public int getCacheSize()
    {
        return this.mCacheSize;
    }

    public static BaseHandler getWorkHandler(ImageManager paramImageManager)
    {
        return paramImageManager.getWorkHandler();
    }

    /**
     * Created lazily on mWorkThread's looper and double-checked under sHandlerLock. dispatchLoad
     * posts load requests here with what = 0, and cancel posts releases with what = 1.
     */
    private BaseHandler getWorkHandler()
    {
        if (this.mWorkHandler == null)
            synchronized (sHandlerLock) {
                if (this.mWorkHandler == null) {
                    this.mWorkHandler = new ImageManagerHandler(this, this.mWorkThread.getLooper());
                }
            }
        return this.mWorkHandler;
    }

    public static AtomicInteger getRequestCounter()
    {
        return sRequestCounter;
    }

    public static Executor getExecutor()
    {
        return createExecutor();
    }

    /**
     * Reuses the executor from ImageManagerEnv when it supplies one; otherwise it creates a fixed
     * pool with getThreadCount threads. The count is fetched before the environment is asked but
     * used only for the fallback pool.
     */
    private static Executor createExecutor()
    {
        int i = 0;
        if (sExecutor == null) {
            i = ImageManagerEnv.getInstance().getThreadCount(sDiskCacheEnabled);
            sExecutor = ImageManagerEnv.getInstance().getExecutor();
            if (sExecutor == null)
                sExecutor = Executors.newFixedThreadPool(i, new ImageThreadFactory());
        }
        return sExecutor;
    }

    private LruCache getDrawableCache()
    {
        if (this.mDrawableCache == null)
            synchronized (sLruLock) {
                if (this.mDrawableCache == null) {
                    this.mDrawableCache = new DrawableLruCache(this, this.mCacheSize);
                }
            }
        return this.mDrawableCache;
    }

    private LruCache getBitmapCache()
    {
        if (this.mBitmapCache == null)
            synchronized (sLruLock) {
                if (this.mBitmapCache == null) {
                    this.mBitmapCache = new BitmapLruCache(this, this.mCacheSize);
                }
            }
        return this.mBitmapCache;
    }

    /**
     * Built on first use with mDownloadListener, so download progress and results come back
     * through that listener.
     */
    private IDownloader getDownloader()
    {
        if (this.mDownloader == null) {
            this.mDownloader = ImageManagerEnv.getInstance().createDownloader(this.mDownloadListener);
        }
        return this.mDownloader;
    }

    public static String toFileName(String uri, boolean parseHost)
    {
        String name = null;
        if (parseHost)
            name = String.valueOf(uri.hashCode());
        else if (uri.startsWith("file://"))
            name = uri.substring("file://".length(), uri.length());
        else {
            name = uri;
        }
        return name;
    }

    public static void handleLoad(ImageManager paramImageManager, Message paramMessage)
    {
        paramImageManager.handleLoad(paramMessage);
    }

    /**
     * Joins an in-flight load when the id already has a non-empty pending set; no second load
     * starts. A missing or empty set means nothing is in flight, so addPending registers the key
     * and starts loadKey.
     */
    private void handleLoad(Message msg)
    {
        if ((msg.obj instanceof ImageKey)) {
            ImageKey key = (ImageKey)msg.obj;
            int id = key.getCacheKeyHash();
            key.options = ImageLoader.Options.copyOf(key.options);
            HashSet keys = (HashSet)this.mPendingKeys.get(id);
            if (keys != null) {
                boolean needPost = false;
                // The size test and add share the lock that takeKeys uses, so a key cannot be
                // added while the set is being emptied for delivery.
                synchronized (this.mTempSetLocal) {
                    if (keys.size() > 0) {
                        keys.add(key);
                        needPost = false;
                    } else {
                        needPost = true;
                    }
                }
                if (needPost)
                    addPending(id, key);
            } else {
                addPending(id, key);
            }
        }
    }

    /**
     * The set is created under the mPendingKeys lock, which flushDeferred also takes, so two
     * requests cannot each install their own set for one id.
     */
    private void addPending(int id, ImageKey key)
    {
        synchronized (this.mPendingKeys) {
            HashSet keys = (HashSet)this.mPendingKeys.get(id);
            if (keys != null) {
                keys.add(key);
            } else {
                keys = new HashSet();
                keys.add(key);
                this.mPendingKeys.put(id, keys);
            }
        }
        ImageTracer.traceRequest(key.url);
        loadKey(key);
    }

    /**
     * Three cases by key kind. Network keys use the disk cache, download when the file is missing
     * and disk space allows, then decode. Avatar keys with a disk cache download once into a path
     * of the environment's choosing. Local files decode if present, and otherwise fail every
     * waiting key.
     */
    private void loadKey(ImageKey key)
    {
        int id = key.getCacheKeyHash();
        // The request was released, invalidated or cleared before the work thread reached it.
        if ((HashSet)this.mPendingKeys.get(id) == null) {
            return;
        }

        if (key.needsResolve) {
            ensureCacheFile(key);
            File cacheFile = new File(key.localPath);
            if (!cacheFile.exists()) {
                // A MODE_QUEUED network request whose file is not cached is dropped here without
                // any listener call; only MODE_CACHED and MODE_DEFERRED may download.
                if ((key.type != MODE_CACHED) && (key.type != MODE_DEFERRED)) {
                    this.mPendingKeys.remove(id);
                    return;
                }
                long now = System.currentTimeMillis();
                // Within 5000 ms of the last check, the stored mDiskFull is reused rather than
                // measuring storage again.
                if (now - this.mLastCleanTime > 5000L) {
                    this.mLastCleanTime = now;
                    this.mDiskFull = isDiskFull();
                    if (this.mDiskFull) {
                        // clear the cache, then fall back to other storage if still full
                        clearDiskCache();
                        this.mDiskFull = isDiskFull();
                        // Clearing did not free enough space and the cache is on external storage,
                        // so other locations are tried.
                        if ((this.mDiskFull) && (sUseExternalCache)) {
                            // Each fallback step repoints sCacheDir and rebuilds key.localPath under
                            // the new directory before clearing it and measuring again. The
                            // preferred directory is tried first, then internal storage.
                            // resolveCacheDir also resets sDiskCacheLimit and sUseExternalCache as
                            // a side effect.
                            if (!TextUtils.isEmpty(sPreferredCacheDir)) {
                                sCacheDir = resolveCacheDir(this.mContext, CACHE_DIR_NAME_V2, false, true);
                                key.localPath = (defaultCacheDir(this.mContext) + toFileName(key.url, true));
                                clearDiskCache();
                                this.mDiskFull = isDiskFull();
                                if (this.mDiskFull) {
                                    sCacheDir = resolveCacheDir(this.mContext, CACHE_DIR_NAME_V2, true, false);
                                    key.localPath = (defaultCacheDir(this.mContext) + toFileName(key.url, true));
                                    clearDiskCache();
                                    this.mDiskFull = isDiskFull();
                                }
                            } else {
                                sCacheDir = resolveCacheDir(this.mContext, CACHE_DIR_NAME_V2, true, false);
                                key.localPath = (defaultCacheDir(this.mContext) + toFileName(key.url, true));
                                clearDiskCache();
                                this.mDiskFull = isDiskFull();
                            }
                        }
                    }
                    // Full storage ends the request with a toast (a storage warning) in the main
                    // process only. With the disk cache disabled, the branch below still drops the
                    // request, with no toast.
                    if ((this.mDiskFull) && (sDiskCacheEnabled)) {
                        ImageManagerEnv.getInstance().showToast(0, this.mContext, "手机存储空间不足，图片无法下载展示，请及时清理！", 17);
                        this.mPendingKeys.remove(id);
                        return;
                    }
                }
                if (this.mDiskFull)
                    this.mPendingKeys.remove(id);
                else {
                    ensureCacheFile(key);
                    // Only the first id for a url starts a download; later ids join the url's set
                    // and are served by the same download.
                    HashSet keys = (HashSet)this.mLoadingUrls.get(key.url);
                    if (keys == null) {
                        keys = new HashSet();
                        keys.add(id);
                        this.mLoadingUrls.put(key.url, keys);
                        // A request without options always downloads even if a file exists;
                        // otherwise the options decide through ignoreCache.
                        boolean force = key.options == null ? true : key.options.ignoreCache;
                        String url = key.originalUrl;
                        // With GIF support on, the environment may rewrite the url that is
                        // downloaded; key.url, the cache key, stays as it was.
                        if (ImageManagerEnv.getInstance().isGifEnabled()) {
                            url = ImageManagerEnv.getInstance().resolveUrl(url, key.options);
                        }
                        ImageTracer.traceDownload(key.url);
                        getDownloader().download(url, key.localPath, force);
                    } else {
                        synchronized (this.mSetLocal) {
                            keys.add(id);
                        }
                    }
                }
            } else {
                deliverOrQueue(key);
            }
        } else if ((ImageManagerEnv.getInstance().isDiskCacheEnabled()) && (key.isAvatar())) {
            // An explicit options.localPath takes precedence over the path the environment would
            // supply in ensureCacheFile.
            if ((key.options != null) && (!TextUtils.isEmpty(key.options.localPath)))
                key.localPath = key.options.localPath;
            ensureCacheFile(key);
            File file = new File(key.localPath);
            if (file.exists()) {
                deliverOrQueue(key);
            } else {
                HashSet keys = (HashSet)this.mLoadingUrls.get(key.url);
                if (keys == null) {
                    keys = new HashSet();
                    keys.add(id);
                    this.mLoadingUrls.put(key.url, keys);
                    // An empty destination path and no forced download; the environment's
                    // downloader decides where the file goes.
                    getDownloader().download(key.originalUrl, "", false);
                } else {
                    synchronized (this.mSetLocal) {
                        keys.add(id);
                    }
                }
            }
        } else {
            ensureCacheFile(key);
            File file = new File(key.localPath);
            if (file.exists()) {
                deliverOrQueue(key);
            } else {
                // A local file that does not exist fails every key waiting on the id at once.
                notifyFailedAll(takeKeys((HashSet)this.mPendingKeys.remove(id)));
            }
        }
    }

    public static ThreadLocal getTempSetLocal(ImageManager paramImageManager)
    {
        return paramImageManager.mTempSetLocal;
    }

    public static HashSet takeKeys(ImageManager paramImageManager, HashSet paramHashSet)
    {
        return paramImageManager.takeKeys(paramHashSet);
    }

    /**
     * Moves every key from keys into the calling thread's scratch set and empties keys under the
     * mTempSetLocal lock. A null input yields an empty set. The returned set is reused by the next
     * takeKeys on the same thread, and the notify methods clear it after use.
     */
    private HashSet takeKeys(HashSet keys)
    {
        HashSet rst = (HashSet)this.mTempSetLocal.get();
        rst.clear();
        synchronized (this.mTempSetLocal) {
            if (keys != null) {
                rst.addAll(keys);
                keys.clear();
            }
        }
        return rst;
    }

    public static HashSet copyKeys(ImageManager paramImageManager, HashSet paramHashSet)
    {
        return paramImageManager.copyKeys(paramHashSet);
    }

    /**
     * Like takeKeys but leaves the source untouched; it uses the mSetLocal scratch set and the
     * lock that guards the id sets in mLoadingUrls.
     */
    private HashSet copyKeys(HashSet keys)
    {
        HashSet rst = (HashSet)this.mSetLocal.get();
        rst.clear();
        synchronized (this.mSetLocal) {
            if (keys != null) {
                rst.addAll(keys);
            }
        }
        return rst;
    }

    public static void handleRelease(ImageManager paramImageManager, Message paramMessage)
    {
        paramImageManager.handleRelease(paramMessage);
    }

    private void handleRelease(Message msg)
    {
        if ((msg.obj instanceof ImageKey)) {
            ImageKey key = (ImageKey)msg.obj;
            int id = key.getCacheKeyHash();
            ImageTracer.traceCancel(key.url);
            // Release takes only this key out of its pending and deferred sets; the id leaves the
            // loading url once no key of it waits, and the download is cancelled once no id waits
            // on the url. Cancellation is reported for this key only.
            HashSet keys = (HashSet)this.mPendingKeys.get(id);
            if (keys != null) {
                synchronized (this.mTempSetLocal) {
                    keys.remove(key);
                }
            }
            // The id is left in mLoadingUrls only while other keys of it still wait; likewise the
            // download is cancelled only when no id remains on the url.
            if ((keys == null) || (keys.isEmpty())) {
                this.mPendingKeys.remove(id);
                HashSet ids = (HashSet)this.mLoadingUrls.get(key.url);
                if (ids != null) {
                    synchronized (this.mSetLocal) {
                        ids.remove(id);
                    }
                }
                if ((ids == null) || (ids.isEmpty())) {
                    this.mLoadingUrls.remove(key.url);
                    getDownloader().cancel(key.originalUrl);
                }
            }
            // Also removes the key from the deferred sets, so a later setPaused(false) does not
            // deliver it.
            synchronized (this.mDeferredKeys) {
                HashSet deferred = (HashSet)this.mDeferredKeys.get(id);
                if (deferred != null)
                    deferred.remove(key);
            }
            notifyLoaded(key);
        }
    }

    public static void deliverOrQueue(ImageManager paramImageManager, ImageKey paramImageKey)
    {
        paramImageManager.deliverOrQueue(paramImageKey);
    }

    /**
     * MODE_DEFERRED requests stop after the download: the pending set is dropped and only this
     * key's download listener is told of success. While paused, the key and its whole pending set
     * move to mDeferredKeys. Otherwise a LoadRunnable is submitted to the executor.
     */
    private void deliverOrQueue(ImageKey key)
    {
        int id = key.getCacheKeyHash();
        if (key.type == MODE_DEFERRED) {
            this.mPendingKeys.remove(id);
            if (key.downloadListener != null)
                key.downloadListener.onDownloadSucceed(key.originalUrl);
        } else {
            if (this.mPaused) {
                HashSet keys = takeKeys((HashSet)this.mPendingKeys.remove(id));
                synchronized (this.mDeferredKeys) {
                    addToMap(this.mDeferredKeys, id, key);
                    addAllToMap(this.mDeferredKeys, id, keys);
                }
                return;
            }
            LoadRunnable runner = new LoadRunnable(this, key);
            getExecutor().execute(runner);
        }
    }

    /**
     * Stores the result under its id in whichever memory cache is active and records the id under
     * the url in mUrlToIds, so evict can later drop every option variant of the url.
     */
    private void cacheResult(String url, int id, Image image, Drawable drawable)
    {
        if (sUseDrawableCache) {
            getDrawableCache().put(Integer.valueOf(id), drawable);
        } else {
            getBitmapCache().put(Integer.valueOf(id), image);
        }

        HashSet ids = (HashSet)this.mUrlToIds.get(url);
        if (ids == null) {
            ids = new HashSet();
            // putIfAbsent settles a race between two decodes of the same url: the loser adopts the
            // set already stored, so no id is lost.
            HashSet prev = (HashSet)this.mUrlToIds.putIfAbsent(url, ids);
            if (prev != null) {
                ids = prev;
            }
        }
        synchronized (ids) {
            ids.add(id);
        }
    }

    /**
     * Copies under the set's own lock, so callers iterate without racing a concurrent add in
     * cacheResult; null stays null.
     */
    private static HashSet snapshotIds(HashSet ids)
    {
        if (ids == null) {
            return null;
        }
        synchronized (ids) {
            return new HashSet(ids);
        }
    }

    private static boolean isGifType(String mimeType) {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    private static boolean isPngType(String mimeType) {
        return "image/png".equalsIgnoreCase(mimeType);
    }

    public static void decodeLocal(ImageManager paramImageManager, ImageKey paramImageKey)
    {
        paramImageManager.decodeLocal(paramImageKey);
    }

    /**
     * Turns the file behind key into a drawable and delivers it to every pending key for its id.
     * Video files go through VideoThumbnail. GIFs with useGifStream become streaming drawables.
     * Everything else is decoded as a bitmap with a sample size and pixel config chosen from the
     * file's bounds and the options.
     */
    private void decodeLocal(ImageKey key)
    {
        int id = key.getCacheKeyHash();

        // No pending set means the request was released or invalidated before decoding began, so
        // the decode is skipped.
        if (this.mPendingKeys.get(id) == null) {
            ImageTracer.traceCancel(key.url);
            return;
        }

        ImageTracer.traceDecode(key.url);

        ensureCacheFile(key);

        if (VideoThumbnail.isVideoFile(key.localPath)) {
            BitmapReference thumb = VideoThumbnail.getThumbnail(this.mContext, key.localPath);
            deliverBitmap(thumb == null ? null : thumb.getBitmap(), key, id, false);
        } else {
            ImageInfo2 info = (ImageInfo2)this.mImageInfoCache.get(key.localPath);
            if (info == null) {
                BitmapFactory.Options opts = BitmapUtils.newOptions();
                // With inJustDecodeBounds only outWidth, outHeight and outMimeType are filled and
                // no pixels are allocated.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(key.localPath, opts);
                info = new ImageInfo2(this);
                // A file whose type cannot be detected is marked "unknown", which is neither GIF
                // nor PNG, so it goes to the bitmap path with RGB_565 unless options say
                // otherwise.
                info.mimeType = (opts.outMimeType != null ? opts.outMimeType : "unknown");
                info.height = opts.outHeight;
                info.width = opts.outWidth;
                this.mImageInfoCache.put(key.localPath, info);
            }

            // The sample size is fixed per id on first decode, so later decodes of the same id,
            // including after memory eviction, reuse it.
            Integer srcSample = (Integer)this.mSampleSizes.get(id);
            int sampleSize;
            if (srcSample == null) {
                sampleSize = ImageOptionSampleSize.computeSampleSize(key.options, info.width, info.height);
                this.mSampleSizes.put(id, sampleSize);
            } else {
                sampleSize = srcSample.intValue();
            }

            String mimeType = info.mimeType;
            String path = key.localPath;
            // Streaming GIF decoding is used only when the options ask for it; other GIFs are
            // decoded as a still bitmap below.
            if ((isGifType(mimeType)) && (key.options != null) && (key.options.useGifStream)) {
                GifStreamImage gif = new GifStreamImage(path, sampleSize);
                GifStreamImageDrawable drawable = null;
                if (gif != null) {
                    Resources resources = ImageManagerEnv.getContext().getResources();
                    drawable = new GifStreamImageDrawable(resources, gif);
                }
                cacheResult(key.url, id, gif, drawable);

                if (drawable != null) {
                    // takeKeys empties the removed set into this thread's scratch set, which
                    // notifyDrawnAll clears after calling every listener.
                    HashSet validKeys = takeKeys((HashSet)this.mPendingKeys.remove(id));
                    notifyDrawnAll(validKeys, drawable, null);
                } else {
                    this.mPendingKeys.remove(id);
                }
            } else {
                BitmapFactory.Options opts2 = BitmapUtils.newOptions();
                // Config priority: an explicit preferredConfig wins, then ARGB_8888 for
                // preferQuality or PNG, since RGB_565 has no alpha channel, then RGB_565 for
                // everything else.
                if ((key.options != null) && (key.options.preferredConfig != null))
                    opts2.inPreferredConfig = key.options.preferredConfig;
                else if (((key.options != null) && key.options.preferQuality) || isPngType(info.mimeType)) {
                    opts2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                } else {
                    opts2.inPreferredConfig = Bitmap.Config.RGB_565;
                }
                // very tall or wide full-size images fall back to RGB_565 when they exceed the max area
                if ((sampleSize == 1) && (opts2.inPreferredConfig == Bitmap.Config.ARGB_8888)) {
                    // E.g. a 1000×3000 image on a 1080×1920 screen: ratio 3.0 > 2, and 3000000
                    // pixels exceed 2073600, so it drops to RGB_565. A 1000×1500 image (ratio 1.5)
                    // keeps ARGB_8888.
                    float ratio = (float) info.height / info.width;
                    if ((ratio > 2.0F) || (ratio < 0.5F)) {
                        int size = info.height * info.width;
                        if (size > this.mContext.getResources().getDisplayMetrics().widthPixels * this.mContext.getResources().getDisplayMetrics().heightPixels)
                            opts2.inPreferredConfig = Bitmap.Config.RGB_565;
                    }
                }
                if (opts2.inPreferredConfig == Bitmap.Config.RGB_565) {
                    // Dithering reduces banding when colours are cut down to 16 bits.
                    opts2.inDither = true;
                }
                // Lets older platforms purge the pixel memory and re-decode from the shared input
                // when needed.
                opts2.inPurgeable = true;
                opts2.inInputShareable = true;
                opts2.inSampleSize = sampleSize;
                // Passing false allows decodeFile one retry at double the sample size after an
                // OutOfMemoryError.
                Bitmap bitmap = decodeFile(key, opts2, false);
                deliverBitmap(bitmap, key, id, true);
            }
        }
    }

    public static HashMap getDecodeFailCounts()
    {
        return sDecodeFailCounts;
    }

    /**
     * Counts failures only for network keys, per local path. E.g. failures one to four store 1, 2,
     * 3 and 4; the fifth finds 4 > 3, deletes the cached file through removeCachedFile and forgets
     * the count, so the next request downloads it again.
     */
    private void countDecodeFailure(ImageKey key)
    {
        if (key.needsResolve) {
            synchronized (sDecodeFailCounts) {
                Integer count = (Integer)sDecodeFailCounts.get(key.localPath);
                if (count != null) {
                    if (count.intValue() > 3) {
                        removeCachedFile(key.originalUrl, null);
                        sDecodeFailCounts.remove(key.localPath);
                    } else {
                        sDecodeFailCounts.put(key.localPath, Integer.valueOf(count.intValue() + 1));
                    }
                } else
                    sDecodeFailCounts.put(key.localPath, Integer.valueOf(1));
            }
        }
    }

    /**
     * Returns null on failure. A missing file is not counted as a decode failure, while a null
     * result or any other exception is. opts is changed in place by the retry, e.g. inSampleSize 2
     * becomes 4.
     */
    private Bitmap decodeFile(ImageKey key, BitmapFactory.Options opts, boolean sampled)
    {
        InputStream is = null;
        Bitmap src = null;
        File file = new File(key.localPath);
        try {
            is = new FileInputStream(file);
            src = BitmapFactory.decodeStream(is, null, opts);
            if (src == null)
                countDecodeFailure(key);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            if (is != null)
                try {
                    is.close();
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }
        }
        catch (Exception e3) {
            e3.printStackTrace();
            countDecodeFailure(key);
            if (is != null)
                try {
                    is.close();
                }
                catch (Exception e4) {
                    e4.printStackTrace();
                }
        }
        catch (OutOfMemoryError e5) {
            e5.printStackTrace();
            // retry once at half the resolution
            if (!sampled) {
                // sampled=true stops the recursion, so at most one retry happens per call.
                opts.inSampleSize *= 2;
                src = decodeFile(key, opts, true);
            }
            if (is != null)
                try {
                    is.close();
                }
                catch (Exception e6) {
                    e6.printStackTrace();
                }
        }
        finally
        {
            if (is != null)
                try {
                    is.close();
                }
                catch (Exception e7) {
                    e7.printStackTrace();
                }
        }
        return src;
    }

    /**
     * On success the key's use time is recorded, the bitmap may get orientation correction from
     * the file (for file decodes, not video thumbnails), is wrapped, passed through the options'
     * processor if any, cached, and delivered to every pending key. A null bitmap fails every key
     * still pending for the id.
     */
    private void deliverBitmap(Bitmap bitmap, ImageKey key, int id, boolean checkOrient)
    {
        if (bitmap != null) {
            markUsed(key);
            if (checkOrient) {
                bitmap = BitmapUtils.fixOrientation(bitmap, key.localPath);
            }
            BitmapImage image = wrapBitmap(bitmap, key.options);
            int w = -1;
            int h = -1;
            if (key.options != null) {
                w = key.options.width;
                h = key.options.height;
            }
            if ((key.options != null) && (key.options.processor != null)) {
                BitmapImageDrawable drawable = new BitmapImageDrawable(image, w, h);
                Drawable result = key.options.processor.process(drawable);
                // A processor that returns null leaves the unprocessed drawable in place.
                if (result == null) {
                    result = drawable;
                }
                Bitmap feedBitmap = null;
                // A SpecifiedBitmapDrawable from the processor is cached in bitmap mode as a
                // FeedsBitmapImage over its own bitmap, so a later bitmap-cache hit in
                // loadDrawable rebuilds the processed result instead of running the processor
                // again.
                if ((result instanceof SpecifiedBitmapDrawable)) {
                    SpecifiedBitmapDrawable specified = (SpecifiedBitmapDrawable)result;
                    feedBitmap = specified.getBitmap();
                    Image feedImage = new FeedsBitmapImage(BitmapReference.getBitmapReference(feedBitmap));
                    cacheResult(key.url, id, feedImage, result);
                } else {
                    feedBitmap = image.getReference().getBitmap();
                    cacheResult(key.url, id, image, result);
                }
                ImageTracer.traceBind(key.url);
                HashSet keys = takeKeys((HashSet)this.mPendingKeys.remove(id));
                notifyDrawnAll(keys, result, feedBitmap);
                ImageTracer.traceDone(key.url);
            } else {
                SpecifiedBitmapDrawable drawable = new SpecifiedBitmapDrawable(image.getReference());
                cacheResult(key.url, id, image, drawable);
                ImageTracer.traceBind(key.url);
                HashSet keys = takeKeys((HashSet)this.mPendingKeys.remove(id));
                notifyDrawnAll(keys, drawable, image.getReference().getBitmap());
                ImageTracer.traceDone(key.url);
            }
        } else {
            // If the pending set was already removed, e.g. by a release, no one is notified.
            HashSet keys = (HashSet)this.mPendingKeys.remove(id);
            if (keys != null) {
                notifyFailedAll(takeKeys(keys));
            }
        }
    }

    /**
     * Applies options.secondProcessor when present. A different bitmap from it is wrapped with the
     * original width and height stored in the meta info. A null or identical result, or any
     * Throwable, falls back to wrapping the original bitmap. Null input gives null.
     */
    private BitmapImage wrapBitmap(Bitmap bitmap, ImageLoader.Options options)
    {
        BitmapImage image = null;
        if (bitmap != null) {
            Bitmap processed = null;
            if ((options != null) && (options.secondProcessor != null)) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                try {
                    BitmapReference processedRef = options.secondProcessor.process(BitmapReference.getBitmapReference(bitmap), true);
                    processed = processedRef == null ? null : processedRef.getBitmap();
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }

                if ((processed != null) && (processed != bitmap)) {
                    image = new BitmapImage(BitmapReference.getBitmapReference(processed));
                    image.getMetaInfo().width = w;
                    image.getMetaInfo().height = h;
                    return image;
                }
            }

            image = new BitmapImage(BitmapReference.getBitmapReference(bitmap));
        }
        return image;
    }

    /**
     * A non-null value here also stops defaultCacheDir from resolving a directory of its own.
     */
    public static void setCacheDir(String dir)
    {
        sCacheDir = dir;
    }

    /**
     * Resolved once with the normal external-first order. That call also sets sCacheRoot,
     * sDiskCacheLimit and sUseExternalCache.
     */
    public static String defaultCacheDir(Context context) {
        if (sCacheDir == null)
            synchronized (ImageManager.class) {
                if (sCacheDir == null)
                    sCacheDir = resolveCacheDir(context, CACHE_DIR_NAME_V2, false, false);
            }
        return sCacheDir;
    }

    public static String resolveCacheDir(Context context, String urlOrPath) {
        return resolveCacheDir(context, urlOrPath, false, false);
    }

    /**
     * The file name is the decimal hashCode of the extracted url key. urlOrPath is a directory
     * name placed under the cache root, or the default directory when empty. An empty url returns
     * null.
     */
    public static File getCacheFile(Context context, String url, String urlOrPath) {
        File result = null;
        if (TextUtils.isEmpty(url)) {
            return result;
        }

        if (TextUtils.isEmpty(urlOrPath))
            urlOrPath = defaultCacheDir(context);
        else
            urlOrPath = resolveCacheDir(context, urlOrPath);
        String key = ImageKey.extractUrlKey(url, false);
        key = String.valueOf(key.hashCode());
        return new File(urlOrPath + File.separator + key);
    }

    /**
     * Returns the cached drawable at once on a hit, recycling the key. On a miss it returns null
     * and hands the key to dispatchLoad, which decides by mode whether to load it; the listener is
     * then called later from the load path.
     */
    public Drawable loadDrawable(String url, ImageLoader.ImageLoadListener listener, ImageLoader.Options opts, byte mode, ImageLoader.ImageDownloadListener downloadListener)
    {
        Drawable drawable = null;
        if ((url == null) || (url.length() == 0)) {
            return drawable;
        }
        ImageKey key = ImageKey.obtain();
        key.setUrl(url);
        key.options = opts;
        key.type = mode;
        key.listener = listener;
        key.downloadListener = downloadListener;

        int id = key.getCacheKeyHash();

        if (sUseDrawableCache) {
            drawable = (Drawable)getDrawableCache().get(id);
            // E.g. last use at time T and a request at T+301 s: 301000 ≥ 300000, so every cached
            // variant of the url is evicted and the request is treated as a miss.
            if ((drawable != null) && (this.mHasRecent)) {
                Long useTime = (Long)this.mRecentUse.get(key.url);
                if (useTime != null) {
                    long refreshSeconds = RECENT_REFRESH_SECONDS;
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - useTime.longValue() >= 1000L * refreshSeconds) {
                        this.mRecentUse.remove(key.url);
                        if (this.mRecentUse.size() == 0) {
                            this.mHasRecent = false;
                        }
                        evict(key.url);
                        drawable = null;
                    }
                }
            }

            if (drawable != null) {
                // setVisible(true, true) restarts the animation of a streaming GIF each time it is
                // handed out again.
                if ((drawable instanceof GifStreamImageDrawable)) {
                    ((GifStreamImageDrawable)drawable).setVisible(true, true);
                }
                key.recycle();
            } else {
                dispatchLoad(mode, key, id);
            }
        } else {
            Image image = (Image)getBitmapCache().get(id);
            if ((image != null) && (this.mHasRecent)) {
                Long useTime = (Long)this.mRecentUse.get(key.url);
                if (useTime != null) {
                    long refreshSeconds = RECENT_REFRESH_SECONDS;
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - useTime.longValue() >= 1000L * refreshSeconds) {
                        image = null;
                        this.mRecentUse.remove(key.url);
                        if (this.mRecentUse.size() == 0) {
                            this.mHasRecent = false;
                        }
                        evict(key.url);
                    }
                }
            }

            // In bitmap mode a new drawable is built on each hit, and the options' processor runs
            // again. If building throws, null is returned, the key is still recycled, and no load
            // is dispatched.
            if (image != null) {
                try {
                    if ((image instanceof FeedsBitmapImage)) {
                        drawable = new SpecifiedBitmapDrawable(((FeedsBitmapImage)image).getReference());
                    } else if ((image instanceof BitmapImage)) {
                        if ((key.options != null) && (key.options.processor != null)) {
                            BitmapImageDrawable tmp = new BitmapImageDrawable((BitmapImage)image, key.options.width, key.options.height);
                            drawable = key.options.processor.process(tmp);
                        } else {
                            drawable = new SpecifiedBitmapDrawable(((BitmapImage)image).getReference());
                        }
                    } else if ((image instanceof GifImage)) {
                        drawable = new GifImageDrawable((GifImage)image);
                    } else if ((image instanceof GifStreamImage))
                        drawable = new GifStreamImageDrawable((GifStreamImage)image);
                }
                catch (Throwable t) {
                }
                key.recycle();
            } else {
                dispatchLoad(mode, key, id);
            }
        }

        return drawable;
    }

    /**
     * MODE_IMMEDIATE only checks memory, so a miss just recycles the key. Other modes go to the
     * work handler as what = 0, at the front of the queue for highPriority requests.
     */
    private void dispatchLoad(final byte mode, final ImageKey key, int id) {
        if (mode == MODE_IMMEDIATE) {
            key.recycle();
        } else {
            Message message = getWorkHandler().obtainMessage();
            message.obj = key;
            message.what = 0;
            if ((key.options != null) && key.options.highPriority)
                getWorkHandler().sendMessageAtFrontOfQueue(message);
            else
                getWorkHandler().sendMessage(message);
        }
    }

    /**
     * Picks the root: external storage, or sPreferredCacheDir when usePreferred is set and it is
     * non-empty, if mounted and not forced internal; otherwise the data directory. It then creates
     * root-name/urlOrPath/. The 100 MiB limit and sUseExternalCache apply only to the external
     * choices; any other path keeps the 40 MiB limit set first.
     */
    public static String resolveCacheDir(Context context, String urlOrPath, boolean useInternal, boolean usePreferred)
    {
        String extCacheDir = "";
        try {
            String state = Environment.getExternalStorageState();
            // Defaults are set before probing, so an exception while probing external storage
            // leaves the internal choice and lower limit in force.
            sDiskCacheLimit = LOW_DISK_CACHE_SIZE;
            sUseExternalCache = false;
            if ((!useInternal) && ("mounted".equals(state))) {
                if ((usePreferred) && (!TextUtils.isEmpty(sPreferredCacheDir))) {
                    sCacheRoot = sPreferredCacheDir;
                    extCacheDir = sCacheRoot + File.separator + ImageManagerEnv.getInstance().getDiskCacheDirName(true);
                    sDiskCacheLimit = MAX_DISK_CACHE_SIZE;
                    sUseExternalCache = true;
                } else if (Environment.getExternalStorageDirectory().canWrite()) {
                    sCacheRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                    extCacheDir = sCacheRoot + File.separator + ImageManagerEnv.getInstance().getDiskCacheDirName(true);
                    sDiskCacheLimit = MAX_DISK_CACHE_SIZE;
                    sUseExternalCache = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!sUseExternalCache) {
            sCacheRoot = Environment.getDataDirectory().getAbsolutePath();
            // On internal storage, the directory name from the environment is used as given, not
            // prefixed with sCacheRoot.
            extCacheDir = ImageManagerEnv.getInstance().getDiskCacheDirName(false);
        }

        // Normalizes the name to "/name/" so that, e.g., "imageV2" and "/imageV2" both give the
        // same directory.
        if (!urlOrPath.startsWith(File.separator)) {
            urlOrPath = File.separator + urlOrPath;
        }
        if (!urlOrPath.endsWith(File.separator)) {
            urlOrPath = urlOrPath + File.separator;
        }

        File path = new File(extCacheDir + urlOrPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        // The result always ends with a separator, so callers append file names directly, as in
        // defaultCacheDir plus toFileName.
        String folder = path.getAbsolutePath();
        if (!folder.endsWith(File.separator)) {
            folder = folder + File.separator;
        }
        return folder;
    }

    public static HashMap getDevPathMap()
    {
        return sDevPathMap;
    }

    public static void setEnabled(boolean enabled)
    {
        // Writes sCleanScheduled: true keeps scheduleCleanup from posting, and false lets the next
        // call post again.
        sCleanScheduled = enabled;
    }

    public static void setPreferredCacheDir(String preferredCacheDir)
    {
        sPreferredCacheDir = preferredCacheDir;
    }

    public static long getSpareSpace()
    {
        return sSpareSpace;
    }

    public static void setSpareSpace(long spareSpace)
    {
        sSpareSpace = spareSpace;
    }

    public static void scheduleCleanup(ImageManager paramImageManager)
    {
        paramImageManager.scheduleCleanup();
    }

    /**
     * Posts DelayedCleanRunnable 10 s later, at most once while the static flag stays set, however
     * many instances call it.
     */
    private void scheduleCleanup()
    {
        if (!sCleanScheduled) {
            sCleanScheduled = true;
            getWorkHandler().postDelayed(new DelayedCleanRunnable(this), 10000L);
        }
    }

    public static Runnable getNullRunnable()
    {
        return sNullRunnable;
    }

    public static HashMap getWritableDirs()
    {
        return sWritableDirs;
    }

    public static boolean isWritableDir(String path)
    {
        return checkWritable(path);
    }

    /**
     * Probes by creating and then deleting a file named "qz" plus the thread id inside path. The
     * thread id keeps concurrent probes from clashing. Any failure counts as not writable, and the
     * result, true or false, is cached per path for the rest of the process.
     */
    private static boolean checkWritable(String path)
    {
        Boolean result = (Boolean)sWritableDirs.get(path);
        if (result != null) {
            return result.booleanValue();
        }
        boolean writable = false;
        long tid = Thread.currentThread().getId();
        File file = new File(path + "/qz" + tid);
        try {
            if (!file.exists())
                writable = file.createNewFile();
            else if (file.delete())
                writable = file.createNewFile();
        }
        catch (Throwable t) {
            t.printStackTrace();
        } finally {
            file.delete();
        }
        sWritableDirs.put(path, Boolean.valueOf(writable));
        return writable;
    }

    public static void loadDevPaths(String file)
    {
        readDevPaths(file);
    }

    /**
     * Reads lines starting with "dev_" and split on single spaces; the second field becomes the
     * key and the third the path. E.g. "dev_a sdb /mnt/x" maps "sdb" to "/mnt/x" if /mnt/x exists.
     * Lines with fewer than three fields are skipped.
     */
    private static void readDevPaths(String file)
    {
        File f = new File(file);
        if (!f.exists()) {
            return;
        }

        BufferedReader reader = null;
        try {
            String line = null;
            reader = new BufferedReader(new FileReader(f));
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("dev_")) {
                    continue;
                }
                String[] parts = line.split(" ");
                if (parts.length >= 3) {
                    String path = parts[2];
                    String dev = parts[1];
                    File devPath = new File(path);
                    if (devPath.exists())
                        sDevPathMap.put(dev, path);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public static void notifyLoadedAll(ImageManager paramImageManager, HashSet paramHashSet)
    {
        paramImageManager.notifyLoadedAll(paramHashSet);
    }

    /**
     * Calls notifyLoaded for every key, then empties the set, which is meant to be a scratch set
     * from takeKeys.
     */
    private void notifyLoadedAll(HashSet keys)
    {
        if ((keys == null) || (keys.size() <= 0)) {
            return;
        }
        for (Iterator localIterator = keys.iterator(); localIterator.hasNext(); ) { ImageKey key = (ImageKey)localIterator.next();
            notifyLoaded(key);
        }
        keys.clear();
    }

    /**
     * Reports cancellation: onDownloadCanceled on the download listener, then onImageCanceled on
     * the load listener, posted to the main looper when options.postToMain is set and called on
     * the current thread otherwise.
     */
    private void notifyLoaded(ImageKey key)
    {
        if (key.downloadListener != null) {
            key.downloadListener.onDownloadCanceled(key.originalUrl);
        }
        if (key.listener != null) {
            boolean toMain = key.options == null ? false : key.options.postToMain;
            if (toMain) {
                this.mMainHandler.post(new NotifyLoadedRunnable(this, key));
            } else
                key.listener.onImageCanceled(key.originalUrl, key.options);
        }
    }

    public static void notifyFailedAll(ImageManager paramImageManager, HashSet paramHashSet)
    {
        paramImageManager.notifyFailedAll(paramHashSet);
    }

    /**
     * For each key: onDownloadFailed first, then onImageFailed, directly or via the main handler
     * per postToMain; the set is emptied afterwards.
     */
    private void notifyFailedAll(HashSet keys)
    {
        if ((keys == null) || (keys.size() <= 0)) {
            return;
        }
        for (Iterator localIterator = keys.iterator(); localIterator.hasNext(); ) { ImageKey key = (ImageKey)localIterator.next();
            if (key.downloadListener != null) {
                key.downloadListener.onDownloadFailed(key.originalUrl);
            }
            if (key.listener != null) {
                boolean toMain = key.options == null ? false : key.options.postToMain;
                if (toMain) {
                    this.mMainHandler.post(new NotifyFailedRunnable(this, key));
                } else
                    key.listener.onImageFailed(key.originalUrl, key.options);
            }
        }
        keys.clear();
    }

    /**
     * For each key: onDownloadSucceed, then onImageLoaded with the shared drawable, directly or
     * via the main handler. The bitmap argument is not used here.
     */
    private void notifyDrawnAll(HashSet keys, Drawable result, Bitmap bitmap) {
        if ((keys == null) || (keys.size() <= 0)) {
            return;
        }
        for (Iterator localIterator = keys.iterator(); localIterator.hasNext(); ) { ImageKey key = (ImageKey)localIterator.next();
            if (key.downloadListener != null) {
                key.downloadListener.onDownloadSucceed(key.originalUrl);
            }
            if (key.listener != null) {
                boolean toMain = key.options == null ? false : key.options.postToMain;
                if (toMain) {
                    this.mMainHandler.post(new NotifyDrawnRunnable(this, key, result));
                } else
                    key.listener.onImageLoaded(key.originalUrl, result, key.options);
            }
        }
        keys.clear();
    }

    public static void notifyProgressAll(ImageManager paramImageManager, HashSet paramHashSet, long paramLong, float paramFloat)
    {
        paramImageManager.notifyProgressAll(paramHashSet, paramLong, paramFloat);
    }

    /**
     * Only keys whose options set progressive hear about progress. totalBytes is written into each
     * key's options before its listener runs. The set is emptied afterwards, so it must be a
     * scratch copy, not a live set from mPendingKeys or mLoadingUrls.
     */
    private void notifyProgressAll(HashSet keys, long totalBytes, float progress)
    {
        if ((keys == null) || (keys.size() <= 0)) {
            return;
        }
        for (Iterator localIterator = keys.iterator(); localIterator.hasNext(); ) { ImageKey key = (ImageKey)localIterator.next();
            if ((key.options != null) && (key.options.progressive))
            {
                if (key.downloadListener != null) {
                    key.downloadListener.onDownloadProgress(key.originalUrl, totalBytes, progress);
                }
                if (key.listener != null) {
                    if (key.options != null) {
                        key.options.totalBytes = totalBytes;
                    }
                    boolean toMain = key.options == null ? false : key.options.postToMain;
                    if (toMain) {
                        this.mMainHandler.post(new NotifyProgressRunnable(this, key, progress));
                    } else
                        key.listener.onImageProgress(key.originalUrl, progress, key.options);
                }
            }
        }
        keys.clear();
    }
    /**
     * Decodes only the first frame, with its delay, into a GifImage; any failure returns null.
     * Scaling uses integer division before the 0.5 is added, e.g. width 101 at sample size 2 gives
     * 50.
     */
    private GifImage decodeGif(String file, int sampleSize) {
        try {
            GifDecoder decoder = new GifDecoder();
            FileInputStream fis = new FileInputStream(file);
            decoder.read(fis);

            int N = decoder.getFrameCount();
            if (N > 0) {
                GifImage gif = new GifImage();
                // only the first frame is decoded
                Bitmap frame = decoder.getFrame(0);
                Bitmap scaledFrame;
                if ((sampleSize > 1.0F) && ((scaledFrame = Bitmap.createScaledBitmap(frame, (int)(frame.getWidth() / sampleSize + 0.5F), (int)(frame.getHeight() / sampleSize + 0.5F), false)) != null) && (scaledFrame != frame)) {
                    frame.recycle();
                } else
                {
                    scaledFrame = frame;
                }
                int delay = decoder.getDelay(0);
                gif.addFrame(new GifImage.Frame(scaledFrame, delay));
                return gif;
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Media broadcasts carry a file: URI of the volume, so the filter needs the "file" scheme to
     * match them.
     */
    private void registerMediaReceiver() {
        IntentFilter mSDcardStatusFilter = new IntentFilter();
        mSDcardStatusFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        mSDcardStatusFilter.addAction("android.intent.action.MEDIA_EJECT");
        mSDcardStatusFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        mSDcardStatusFilter.addAction("android.intent.action.MEDIA_REMOVED");
        mSDcardStatusFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        mSDcardStatusFilter.addDataScheme("file");
        this.mContext.registerReceiver(this.mMediaReceiver, mSDcardStatusFilter);
        sReceiverRegistered = true;
    }

    private void unregisterMediaReceiver() {
        if (sReceiverRegistered) {
            this.mContext.unregisterReceiver(this.mMediaReceiver);
            sReceiverRegistered = false;
        }
    }

    public static void markUsed(ImageManager paramImageManager, ImageKey paramImageKey)
    {
        paramImageManager.markUsed(paramImageKey);
    }

    /**
     * Only network keys get a use time: the cache file name (hash of the url) maps to the current
     * time in seconds, which fits an int.
     */
    private void markUsed(ImageKey key)
    {
        if ((key != null) && (key.needsResolve)) {
            ensureCacheFile(key);
            String fileName = toFileName(key.url, true);
            int time = (int)(System.currentTimeMillis() / 1000L);
            sUseTimes.put(fileName, Integer.valueOf(time));
        }
    }

    public static void scanCache(ImageManager paramImageManager)
    {
        paramImageManager.scanCache();
    }

    /**
     * Sums the sizes of the image files in the default directory and replaces mCachedFiles. If the
     * total reaches sDiskCacheLimit, it deletes files from the end of the time-sorted list until
     * the total falls below 80% of the limit, then rewrites the use-time file.
     */
    private void scanCache()
    {
        if (!sDiskCacheEnabled)
            return;
        // After the first scan, calls do nothing while the tracked total stays under the limit.
        if ((sCacheScanned) && (this.mCacheBytes < sDiskCacheLimit))
            return;
        String dir = defaultCacheDir(this.mContext);
        int bytes = 0;

        try {
            String oldDir = dir.replace(CACHE_DIR_NAME_V2, CACHE_DIR_NAME);
            File oldImageDir = new File(oldDir);
            if ((oldImageDir.exists()) && (oldImageDir.isDirectory())) {
                File[] files = oldImageDir.listFiles();
                if ((files != null) && (files.length > 0)) {
                    for (File file : files)
                        file.delete();
                }
                oldImageDir.delete();
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        ConcurrentHashMap map = new ConcurrentHashMap();

        ArrayList files = new ArrayList();
        try {
            File cacheDir = new File(dir);
            if ((cacheDir.exists()) && (cacheDir.isDirectory())) {
                File[] cacheFiles = cacheDir.listFiles(sImageFileFilter);
                if ((cacheFiles != null) && (cacheFiles.length > 0)) {
                    for (int i = 0; i < cacheFiles.length; ++i) {
                        files.add(cacheFiles[i]);
                        String name = cacheFiles[i].getName();
                        // File names are hashCodes, so they parse as ints; a non-numeric name maps
                        // to 0 and shares that one size entry.
                        int id = parseIdOrZero(name);
                        Integer size = (Integer)sFileSizes.get(id);
                        if (size == null) {
                            size = Integer.valueOf((int)cacheFiles[i].length());
                            sFileSizes.put(id, size);
                        }
                        bytes += size.intValue();
                        map.put(name, cacheFiles[i]);
                    }
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }

        // The totals and map are replaced wholesale, so bytes added by getCachedFile since the
        // last scan are recounted from disk.
        this.mCacheBytes = bytes;
        this.mCachedFiles = map;
        sCacheScanned = true;
        if (this.mCacheBytes >= sDiskCacheLimit) {
            boolean vivo = Build.MODEL.toLowerCase().contains("vivo");
            int count=0;
            try {
                // E.g. with the 100 MiB limit, deletion stops once fewer than 83886080 bytes
                // remain.
                long limit = (long)(sDiskCacheLimit * CACHE_SHRINK_RATIO);
                // Saved use times are merged into sUseTimes before the sort.
                readUseTimes(sUseTimes);
                Collections.sort(files, sFileTimeComparator);
                // The loop runs from the end of the time-sorted list down to index 0.
                for (int i = files.size() - 1; i >= 0; --i) {
                    File file = (File)files.get(i);
                    String name = file.getName();
                    Integer size = (Integer)sFileSizes.remove(parseIdOrZero(name));
                    if (size == null) {
                        size = Integer.valueOf((int)file.length());
                    }
                    this.mCachedFiles.remove(name);
                    this.mCacheBytes -= size.intValue();
                    file.delete();
                    Integer acc = (Integer)sUseTimes.remove(name);
                    // pause briefly every 20 deletions on vivo devices
                    if (vivo) {
                        count+=1;
                        if(count%20==0){
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (this.mCacheBytes < limit)
                        break;
                }
                // Overwrites the use-time file with the entries still in sUseTimes, which
                // writeUseTimes then clears.
                writeUseTimes(sUseTimes, true);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Drops all pending and loading bookkeeping and every memory-cache entry; waiting listeners
     * get no callback. The disk cache is emptied too when clearDisk is true.
     */
    public void clear(boolean clearDisk)
    {
        this.mLoadingUrls.clear();
        this.mPendingKeys.clear();
        if (sUseDrawableCache)
            getDrawableCache().evictAll();
        else {
            getBitmapCache().evictAll();
        }
        ImageKey.prefillPool();

        if (clearDisk)
            clearDiskCache();
    }

    /**
     * Resets every byte count and per-file map, then deletes the files directly inside the current
     * default directory, including the saved use-time file.
     */
    private void clearDiskCache()
    {
        this.mCacheBytes = 0L;
        this.mCachedFiles.clear();
        sFileSizes.clear();
        sUseTimes.clear();
        this.mImageInfoCache.clear();
        this.mSampleSizes.clear();
        String dir = defaultCacheDir(this.mContext);
        File cacheDir = new File(dir);
        if (cacheDir.exists())
            if (cacheDir.isDirectory()) {
                File[] files = cacheDir.listFiles();
                if ((files != null) && (files.length > 0))
                    for (int i = 0; i < files.length; ++i)
                        files[i].delete();
            }
    }

    /**
     * Tries each id recorded for the url's key and returns the first cached hit, whatever options
     * produced it. In bitmap mode the drawable is rebuilt without running any processor.
     */
    public Drawable getCachedDrawable(String url) {
        Drawable drawable = null;
        if ((url == null) || (url.length() == 0)) {
            return drawable;
        }
        String key = ImageKey.extractUrlKey(url, false);
        HashSet ids = snapshotIds((HashSet)this.mUrlToIds.get(key));
        if ((ids != null) && (ids.size() > 0)) {
            for (Iterator localIterator1 = ids.iterator(); localIterator1.hasNext(); ) { int id = ((Integer)localIterator1.next()).intValue();
                if (sUseDrawableCache) {
                    drawable = (Drawable)getDrawableCache().get(id);
                    if (drawable != null) {
                        if ((drawable instanceof GifStreamImageDrawable)) {
                            ((GifStreamImageDrawable)drawable).setVisible(true, true);
                        }
                        return drawable;
                    }
                } else {
                    Image image = (Image)getBitmapCache().get(id);
                    if (image != null) {
                        try {
                            if ((image instanceof FeedsBitmapImage)) {
                                return new SpecifiedBitmapDrawable(((FeedsBitmapImage)image).getReference());
                            }
                            if ((image instanceof BitmapImage)) {
                                return new SpecifiedBitmapDrawable(((BitmapImage)image).getReference());
                            }
                            if ((image instanceof GifImage)) {
                                return new GifImageDrawable((GifImage)image);
                            }
                            if ((image instanceof GifStreamImage))
                                return new GifStreamImageDrawable((GifStreamImage)image);
                            return null;
                        }
                        catch (Throwable t) {
                            return null;
                        }
                    }
                } }
        }
        return null;
    }

    /** The decoded image cached for key (its url and options), or null. */
    public Drawable getCachedDrawable(ImageKey key) {
        if (key == null) {
            return null;
        }
        // The id covers options as well as url, so a key with different options misses even when
        // the url is cached.
        int id = key.getCacheKeyHash();
        if (sUseDrawableCache) {
            Drawable drawable = (Drawable)getDrawableCache().get(id);
            if ((drawable instanceof GifStreamImageDrawable)) {
                ((GifStreamImageDrawable)drawable).setVisible(true, true);
            }
            return drawable;
        }
        Image image = (Image)getBitmapCache().get(id);
        if (image == null) {
            return null;
        }
        try {
            if ((image instanceof BitmapImage)) {
                return new SpecifiedBitmapDrawable(((BitmapImage)image).getReference());
            }
            if ((image instanceof GifImage)) {
                return new GifImageDrawable((GifImage)image);
            }
            if ((image instanceof GifStreamImage)) {
                return new GifStreamImageDrawable((GifStreamImage)image);
            }
        } catch (Throwable t) {
            return null;
        }
        return null;
    }

    /** Fills key.localPath: the cache file of a network url, or the file of a local one. */
    public void prepareLocalPath(ImageKey key) {
        ensureCacheFile(key);
    }

    /** Whether key may be downloaded now: it is a network image and the device is online. */
    public boolean isNetworkAllowed(ImageKey key) {
        // Local files are never downloaded, so the network state does not matter for them.
        if ((key == null) || (!key.needsResolve && !key.isAvatar())) {
            return false;
        }
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager)this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return (info != null) && (info.isConnected());
        } catch (Throwable t) {
            // Without the permission or the service the network state is unknown; try anyway.
            return true;
        }
    }

    /**
     * Drops the cached entry and pending set for this url and option set, and forgets the url's
     * loading record. It does not cancel the download or notify listeners, and the disk file
     * stays.
     */
    public void invalidate(String url, ImageLoader.Options opts) {
        ImageKey key = ImageKey.obtain();
        key.setUrl(url);
        key.options = opts;
        int id = key.getCacheKeyHash();
        if (key.url != null) {
            this.mLoadingUrls.remove(key.url);
        }
        if (sUseDrawableCache)
            getDrawableCache().remove(id);
        else
            getBitmapCache().remove(id);

        this.mPendingKeys.remove(id);
        key.recycle();
    }

    /**
     * Removes every cached variant of the url recorded in mUrlToIds, along with their pending sets
     * and the url's loading record; the disk file stays.
     */
    public void evict(String url) {
        if ((url == null) || (url.length() == 0)) {
            return;
        }
        String key = ImageKey.extractUrlKey(url, false);
        this.mLoadingUrls.remove(key);
        HashSet ids = snapshotIds((HashSet)this.mUrlToIds.remove(key));
        if (ids != null)
            for (Iterator localIterator = ids.iterator(); localIterator.hasNext(); ) { int id = ((Integer)localIterator.next()).intValue();
                if (sUseDrawableCache)
                    getDrawableCache().remove(id);
                else {
                    getBitmapCache().remove(id);
                }
                this.mPendingKeys.remove(id);
            }
    }

    /**
     * With no listener the release calls no load listener.
     */
    public void cancel(String url)
    {
        cancel(url, null, null);
    }

    /**
     * Cancels the request for url with these options: the work thread releases it (message 1),
     * cancels its download when no other request waits on it, and tells listener onImageCanceled.
     */
    public void cancel(String url, ImageLoader.ImageLoadListener listener, ImageLoader.Options opts)
    {
        if ((url == null) || (url.length() == 0)) {
            return;
        }
        ImageKey key = ImageKey.obtain();
        key.setUrl(url);
        key.listener = listener;
        key.options = opts;
        // The hash is computed (and kept) before the key goes to the work thread as message 1.
        key.getCacheKeyHash();
        Message message = getWorkHandler().obtainMessage();
        message.what = 1;
        message.obj = key;
        getWorkHandler().sendMessage(message);
    }

    /**
     * Loads url like loadDrawable in MODE_CACHED, but every result, a memory-cache hit too, reaches
     * the listener only.
     */
    public void loadImageAsync(String url, ImageLoader.ImageLoadListener listener, ImageLoader.Options opts)
    {
        Drawable cached = loadDrawable(url, listener, opts, MODE_CACHED, null);
        if ((cached != null) && (listener != null)) {
            listener.onImageLoaded(url, cached, opts);
        }
    }

    /** Downloads and decodes url into the memory cache, with no listener. */
    public void preload(String url, ImageLoader.Options opts)
    {
        loadDrawable(url, null, opts, MODE_CACHED, null);
    }

    /** Downloads url into the disk cache only, without decoding it. */
    public void prefetch(String url, ImageLoader.Options opts)
    {
        loadDrawable(url, null, opts, MODE_DEFERRED, null);
    }

    /**
     * Paused (e.g. while a list flings), finished loads wait in mDeferredKeys; resuming decodes
     * and delivers them.
     */
    public void setPaused(boolean paused)
    {
        this.mPaused = paused;
        if (!paused) {
            flushDeferred();
        }
    }

    public boolean isPaused()
    {
        return this.mPaused;
    }

    /** Empties the memory caches and pending requests; the disk cache stays. */
    public void clearCache()
    {
        clear(false);
    }

    /**
     * Under the mDeferredKeys lock, each deferred set becomes (or joins) the pending set for its
     * id, and one LoadRunnable per id is submitted using the set's first key as the
     * representative. The map is then emptied.
     */
    public void flushDeferred()
    {
        synchronized (this.mDeferredKeys) {
            if (this.mDeferredKeys.size() > 0) {
                for (Iterator localIterator1 = this.mDeferredKeys.values().iterator(); localIterator1.hasNext(); ) { HashSet keys = (HashSet)localIterator1.next();
                    if (keys.size() > 0) {
                        Iterator localIterator2 = keys.iterator();
                        if (localIterator2.hasNext()) {
                            ImageKey key = (ImageKey)localIterator2.next();
                            int id = key.getCacheKeyHash();
                            boolean needProcess = false;
                            HashSet allKeys = null;
                            synchronized (this.mPendingKeys) {
                                HashSet pendingKeys = (HashSet)this.mPendingKeys.get(id);
                                // No load is pending for the id, so the deferred keys become its
                                // pending set.
                                if (pendingKeys == null) {
                                    needProcess = false;
                                    pendingKeys = new HashSet();
                                    pendingKeys.addAll(keys);
                                    this.mPendingKeys.put(id, pendingKeys);
                                } else
                                    needProcess = true;
                                allKeys = pendingKeys;
                            }

                            // merge into an already pending set
                            if (needProcess) {
                                synchronized (this.mTempSetLocal) {
                                    if (allKeys != null) {
                                        allKeys.addAll(keys);
                                    }
                                }
                            }
                            LoadRunnable runner = new LoadRunnable(this, key);
                            getExecutor().execute(runner);
                        }
                    } }
                this.mDeferredKeys.clear();
            }
        }
        return;
    }

    public static ConcurrentHashMap getCachedFiles(ImageManager paramImageManager)
    {
        return paramImageManager.mCachedFiles;
    }

    public static long getCacheBytes(ImageManager paramImageManager)
    {
        return paramImageManager.mCacheBytes;
    }

    public static void setCacheBytes(ImageManager paramImageManager, long paramLong)
    {
        paramImageManager.mCacheBytes = paramLong;
    }

    public static void setCacheScanned(boolean scanned)
    {
        sCacheScanned = scanned;
    }

    /**
     * Storage changed: the remembered free-space result belongs to the old cache root, so it is
     * dropped and the next load measures the storage again.
     */
    public static void reloadStorage(ImageManager paramImageManager)
    {
        // Static bridge for storage changes: the next loadKey miss measures free space again.
        paramImageManager.mDiskFull = false;
        paramImageManager.mLastCleanTime = 0L;
    }

    public static ConcurrentHashMap getFileSizes()
    {
        return sFileSizes;
    }

    public static ConcurrentHashMap getUseTimes()
    {
        return sUseTimes;
    }

    public static void saveUseTimes(ImageManager paramImageManager, ConcurrentHashMap paramConcurrentHashMap)
    {
        paramImageManager.saveUseTimes(paramConcurrentHashMap);
    }

    /**
     * Appends sUseTimes to the file at most once per 60000 ms, and at once on the first call; it
     * does nothing outside the main process.
     */
    private void saveUseTimes(ConcurrentHashMap uses)
    {
        if (!sDiskCacheEnabled)
            return;
        long now = System.currentTimeMillis();
        if (sLastUseTimeSave == 0L) {
            sLastUseTimeSave = now;
            writeUseTimes(uses, false);
        } else if (now - sLastUseTimeSave > 60000L) {
            sLastUseTimeSave = now;
            writeUseTimes(uses, false);
        }
    }

    /**
     * Writes a snapshot as "name|seconds" lines and empties the map. Appending (overwrite false)
     * can repeat a name in the file; readUseTimes keeps the largest time per name.
     */
    private void writeUseTimes(ConcurrentHashMap uses, boolean overwrite) {
        if (uses.size() <= 0) {
            return;
        }
        HashMap map = new HashMap();
        map.putAll(uses);
        uses.clear();
        String file = defaultCacheDir(this.mContext);
        file = file + "imagelru.usetime";
        boolean append = overwrite ? false : true;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
            StringBuilder bd = new StringBuilder();
            Set keys = map.keySet();
            for (Iterator localIterator = keys.iterator(); localIterator.hasNext(); ) { String key = (String)localIterator.next();
                bd.append(key).append("|");
                bd.append(map.get(key));
                bd.append("\r\n");
            }
            fos.write(bd.toString().getBytes());
            fos.flush();
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Merges the saved times into uses, keeping the later time per name. Lines without exactly one
     * "|" are skipped. A non-numeric time ends the read, keeping what was merged so far.
     */
    private void readUseTimes(ConcurrentHashMap uses)
    {
        String file = defaultCacheDir(this.mContext);
        file = file + "imagelru.usetime";
        BufferedReader reader = null;
        try {
            File f = new File(file);
            if (f.exists()) {
                reader = new BufferedReader(new FileReader(f));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split("\\|");
                    if ((parts == null) || (parts.length != 2)) {
                        continue;
                    }
                    String fileName = parts[0];
                    int time = Integer.parseInt(parts[1]);
                    Integer old = (Integer)uses.get(fileName);
                    if (old == null) {
                        uses.put(fileName, Integer.valueOf(time));
                    }
                    else if (time > old.intValue()) {
                        uses.put(fileName, Integer.valueOf(time));
                    }
                }
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Network urls only. mCachedFiles is checked first. After a scan, a miss for the default
     * directory returns null without touching disk. A custom cacheDir, or no scan yet, probes the
     * file, and a file found there is added to the map and its size to mCacheBytes.
     */
    public File getCachedFile(String url, ImageLoader.Options opts)
    {
        File result = null;
        if (isNetworkUrl(url)) {
            String fileName = toFileName(ImageKey.extractUrlKey(url, true), true);
            result = (File)this.mCachedFiles.get(fileName);
            if (result == null) {
                String cacheDir = null;
                if ((opts != null) && (opts.cacheDir != null) && (opts.cacheDir.length() > 0))
                    cacheDir = opts.cacheDir;
                else {
                    if (sCacheScanned) {
                        return result;
                    }
                    cacheDir = defaultCacheDir(this.mContext);
                }
                cacheDir = cacheDir + fileName;
                result = new File(cacheDir);
                if (result.exists()) {
                    this.mCachedFiles.put(fileName, result);
                    this.mCacheBytes += result.length();
                } else {
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Removes the file for the url from the map, the size table and disk, lowering mCacheBytes by
     * its length; a file absent from the map is looked up in the options' directory or the default
     * one.
     */
    public void removeCachedFile(String url, ImageLoader.Options opts) {
        if (isNetworkUrl(url)) {
            String fileName = toFileName(ImageKey.extractUrlKey(url, true), true);
            File cached = (File)this.mCachedFiles.remove(fileName);
            sFileSizes.remove(parseIdOrZero(fileName));
            if (cached == null) {
                String cacheDir = null;
                if ((opts != null) && (opts.cacheDir != null) && (opts.cacheDir.length() > 0))
                    cacheDir = opts.cacheDir;
                else {
                    cacheDir = defaultCacheDir(this.mContext);
                }
                cacheDir = cacheDir + fileName;
                cached = new File(cacheDir);
            }
            if ((cached != null) && (cached.exists())) {
                this.mCacheBytes -= cached.length();
                cached.delete();
            }
        }
    }

    /**
     * Runs CleanupRunnable on the executor. When no scan has happened yet, or the tracked total
     * exceeds the limit, it also reposts mCleanTask 1 s later, with removeCallbacks first so
     * repeated calls keep a single pending run.
     */
    public void trimCache() {
        if (!sDiskCacheEnabled)
            return;
        getExecutor().execute(new CleanupRunnable(this));
        if ((sDiskCacheEnabled) && ((!sCacheScanned) || ((sCacheScanned) && (this.mCacheBytes > sDiskCacheLimit)))) {
            getWorkHandler().removeCallbacks(this.mCleanTask);
            getWorkHandler().postDelayed(this.mCleanTask, 1000L);
        }
    }

    /**
     * Callers hold the lock of map; the set for id is created on first use, and a null key is
     * ignored.
     */
    private void addToMap(Map map, int id, ImageKey key)
    {
        if ((map == null) || (key == null))
            return;
        HashSet keys = (HashSet)map.get(id);
        if (keys == null) {
            keys = new HashSet();
            map.put(id, keys);
        }
        keys.add(key);
    }

    private void addAllToMap(Map map, int id, HashSet keys)
    {
        if ((map == null) || (keys == null)) {
            return;
        }
        HashSet old = (HashSet)map.get(id);
        if (old == null) {
            old = new HashSet();
            map.put(id, old);
        }
        old.addAll(keys);
    }

    /**
     * Free space is available blocks × block size, cast to long first: e.g. 3000000 blocks × 4096
     * = 12288000000, beyond int range. Below 5242880 bytes counts as full; any failure to stat the
     * path counts as not full.
     */
    private boolean isDiskFull() {
        boolean full = false;
        try {
            StatFs fs = new StatFs(sCacheRoot);
            long availSpace = (long) fs.getAvailableBlocks() * fs.getBlockSize();
            full = availSpace < 5242880L;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return full;
    }

    public static int parseId(String dirtyId) {
        return parseIdOrZero(dirtyId);
    }

    /**
     * E.g. "12345" gives 12345 and "-77" gives -77, while "abc" or a value beyond int range gives
     * 0.
     */
    private static int parseIdOrZero(String dirtyId) {
        int id = 0;
        try {
            id = Integer.parseInt(dirtyId);
        }
        catch (NumberFormatException e) {
        }
        return id;
    }

    public static void ensureCacheFile(ImageManager paramImageManager, ImageKey paramImageKey)
    {
        paramImageManager.ensureCacheFile(paramImageKey);
    }

    private void ensureCacheFile(ImageKey key)
    {
        if ((key.localPath == null) || (key.localPath.length() == 0))
            if (key.needsResolve) {
                String path;
                if ((key.options != null) && (key.options.cacheDir != null) && (key.options.cacheDir.length() > 0)) {
                    path = key.options.cacheDir;
                } else {
                    path = defaultCacheDir(this.mContext);
                }
                key.localPath = (path + toFileName(key.url, true));
            } else if ((ImageManagerEnv.getInstance().isDiskCacheEnabled()) && (key.isAvatar())) {
                key.localPath = ImageManagerEnv.getInstance().getFilePath(key.originalUrl);
            } else
                key.localPath = toFileName(key.url, false);
    }

    /**
     * http and https match directly and file: urls never match; other schemes are left to
     * URLUtil.isNetworkUrl. Null or empty gives false.
     */
    public static boolean isNetworkUrl(String url)
    {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            if ((url.startsWith("http://")) || (url.startsWith("https://")))
                result = true;
            else if (!URLUtil.isFileUrl(url))
                result = URLUtil.isNetworkUrl(url);
        }
        return result;
    }

}
