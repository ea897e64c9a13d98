package com.syteria.component.cache.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.file.FileCacheService;
import com.syteria.component.thread.ThreadPool;
import com.tencent.component.network.downloader.Downloader.DownloadListener;
import com.tencent.component.network.downloader.Downloader;
import com.syteria.network.downloader.DownloaderManager;
import com.syteria.util.AssertUtil;
import com.syteria.util.MultiHashMap;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.qzone.component.util.SecurityUtil;

import cooperation.qzone.util.UrlKeyGenerator;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.CacheKey;
import unnamed.HeadRefreshJob;
import unnamed.ImageLoadJob;
import unnamed.KeyMatcher;
import unnamed.LoadCallback;
import unnamed.RequestDrawableTask;
import unnamed.RequestFailTask;
import unnamed.RequestScaleTask;

/**
 * One instance is shared through getInstance; every load on it shares the two caches, the lazily
 * found downloader and the pending-request map.
 */
public class ImageLoader {

    /** Told how a load of a picture went; on the main thread. */
    public interface ImageLoadListener {
        void onImageLoaded(String url, Drawable drawable, Options options);

        void onImageFailed(String url, Options options);

        void onImageCanceled(String url, Options options);

        void onImageProgress(String url, float progress, Options options);

        /** The same calls under the names the posted tasks use. */
        default void onDrawable(String url, Drawable drawable, Options options) {
            onImageLoaded(url, drawable, options);
        }

        default void onFail(String url, Options options) {
            onImageFailed(url, options);
        }

        default void onCancel(String url, Options options) {
            onImageCanceled(url, options);
        }

        default void onScale(String url, float progress, Options options) {
            onImageProgress(url, progress, options);
        }
    }

    /** Told the result of every finished request (for the load statistics). */
    public interface ReportHandler {
        /**
         * Called from reportResult, which does nothing when the handler is null; the constructor
         * installs an ImageLoadReporter.
         */
        void report(Request request, Result result);
    }

    /**
     * Set to true by the static block; setEnabled and isEnabled are the only code here that
     * touches it, and volatile makes a write visible to other threads' reads.
     */
    private static volatile boolean sEnabled;
    public static final String FILE_PREFIX = "file://";
    public static final String AVATAR_PREFIX = "avatar://";
    /**
     * Created once, under the class lock, in getInstance.
     */
    private static ImageLoader instance;
    private final Context context;
    private final ImageCacheService imageCache;
    private final FileCacheService fileCache;
    /**
     * Null until getDownloader finds one; a failed lookup leaves it null, so the next call tries
     * again.
     */
    private Downloader downloader;
    /**
     * Posts listener callbacks for requests whose options set runOnMainThread.
     */
    private final Handler mainHandler;
    /**
     * Maps each CacheKey to the requests waiting on it; every read and write in this class holds
     * this map's own lock.
     */
    private final MultiHashMap pendingRequests;
    /**
     * When false, a cache miss starts a load only for requests whose options are not cacheable.
     */
    public static boolean sCallbackOnCache = true;
    public static final MultiHashMap.Matcher REQUEST_MATCHER = new KeyMatcher();
    private ReportHandler reportHandler;
    private BroadcastReceiver headReceiver;

    public ImageLoader() {
        this.downloader = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingRequests = new MultiHashMap();
        this.reportHandler = new ImageLoadReporter();
        // Head (avatar) files the host delivers by broadcast restart the loads waiting for them.
        this.headReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && "com.tencent.qqhead.getheadresp".equals(intent.getAction())) {
                    handleIntent(intent);
                }
            }
        };
        // The listener callbacks and receiver use the application context, not one a caller passes
        // in.
        this.context = BaseApplicationImpl.getContext();
        this.imageCache = ImageCacheService.getInstance();
        this.fileCache = CacheManager.getFileCacheService();
        // Must run after headReceiver is assigned above; otherwise a null receiver would be
        // registered.
        registerReceiver(this.context);
    }

    private void reportResult(Request request, Result result) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy2V135zhU/cBvQqD8SB0eMH4KH3U/KMNftEttePJcEhjGkFNf54Jd8g==", 0);
        if (this.reportHandler != null) {
            this.reportHandler.report(request, result);
        }
    }

    private void registerReceiver(Context context) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByEscPA4Imvg3MtrXF9mBMJjAc7Pv6eUFYo9oDB8XusLOeK8D8/jFUvQ==", 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.qqhead.getheadresp");
        context.registerReceiver(this.headReceiver, filter);
    }

    /**
     * onReceive runs on the main thread, so the refresh is moved to the thread pool at HIGH
     * priority instead of running there.
     */
    private void handleIntent(Intent intent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByLGX/I0pMhYvC8cClAMe46AItScxHGrjSMBzs+/p5QVj9vzlReu4aKi7CGq1gjpVH", 0);
        if (intent != null) {
            ThreadPool.getInstance().submit(new HeadRefreshJob(this, intent), ThreadPool.Priority.HIGH);
        }
    }

    /**
     * Same as loadDrawableWithOptions with null options: no processor, cacheable, high priority
     * and callbacks on the job's thread.
     */
    public Drawable loadDrawable(String source, ImageLoadListener listener) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByguq6nQ34pZ1DusUZyiGCy9D0JxOchMWXPN+V+fwvbozxHLNtRFPXuQ==", 0);
        return loadDrawableWithOptions(source, listener, null);
    }

    /**
     * Returns the memory-cached drawable, run through the processor when one is set. It returns
     * null for an empty source or on a miss; after a miss the listener is told the result later.
     * The request holds options.copy() rather than the caller's object.
     */
    public Drawable loadDrawableWithOptions(String source, ImageLoadListener listener, Options options) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByguq6nQ34pZ1DusUZyiGCy9D0JxOchMWXPN+V+fwvbowDDdDZWM86qv1n4rU9EdnZ", 0);
        Drawable drawable = null;
        if (!TextUtils.isEmpty(source)) {
            Options newOptions = options == null ? null : (Options) options.copy();
            Request newRequest = newRequest(source, listener, newOptions);
            drawable = fetchCachedDrawable(newRequest);
            if (drawable != null) {
                drawable = applyProcessor(drawable, newOptions);
            } else {
                // Null options count as cacheable, matching the default of Options.cacheable.
                boolean z = newRequest.options == null ? true : newRequest.options.cacheable;
                // A miss starts nothing when there is no listener. When sCallbackOnCache is false,
                // a cacheable request also starts nothing. Example: with sCallbackOnCache false
                // and cacheable true, null is returned and nothing happens.
                if ((sCallbackOnCache || !z) && listener != null) {
                    CacheKey loadKey = newLoadKey(newRequest.normalizedSource, newOptions);
                    // True only when nothing was pending for this key, so a second caller for the
                    // same source and options joins the running load instead of starting another.
                    if (addRequest(loadKey, newRequest)) {
                        startLoad(loadKey, newRequest);
                    }
                }
            }
        }
        return drawable;
    }

    /**
     * Looks only in the memory cache: it starts no load and runs no processor. An empty source
     * fails the assert, both here and in the Request constructor.
     */
    public Drawable getCachedDrawable(String source) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByguq6nQ34pZ3UdMbOCvgDQSAC+ozgzFfWLsIarWCOlUc=", 0);
        AssertUtil.assertTrue(!TextUtils.isEmpty(source));
        Request newRequest = newRequest(source, null, null);
        return TextUtils.isEmpty(newRequest.normalizedSource) ? null : this.imageCache.getCachedDrawable(newRequest.normalizedSource);
    }

    /**
     * Same lookup as getCachedDrawable, then unwraps the bitmap through bitmapOf.
     */
    public Bitmap getCachedBitmap(String source) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByvFCIA/HJkH95Y1/2F1iKpEa8UMU2B3Pr", 0);
        AssertUtil.assertTrue(!TextUtils.isEmpty(source));
        Request newRequest = newRequest(source, null, null);
        return TextUtils.isEmpty(newRequest.normalizedSource) ? null : bitmapOf(this.imageCache.getCachedDrawable(newRequest.normalizedSource));
    }

    /**
     * The probe request matches a pending one through Request.equals: the same source and the same
     * listener object, plus the same tag when both have options.
     */
    public void cancelLoad(String source, ImageLoadListener listener, Options options) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy0ORmbNQBgMVsTinDPeGpXqOIKLuwa+O7K0x6As5PQe8ereQwT050goERgq4/RJr/", 0);
        Request newRequest = newRequest(source, listener, options);
        CacheKey newLoadKey = newLoadKey(newRequest.normalizedSource, options);
        // Passing false reads the set for the key without taking it out of the map.
        Collection takeRequests = takeRequests(newLoadKey, false);
        Request request = newRequest;
        // Prefer the pending request equal to this one so its listeners are cancelled
        if (takeRequests != null && takeRequests.size() > 0) {
            Iterator it = takeRequests.iterator();
            while (it.hasNext()) {
                Request request2 = (Request) it.next();
                if (newRequest.equals(request2)) {
                    request = request2;
                    break;
                }
            }
        }
        // When no equal request is pending, the probe itself is removed. Nothing is found, so
        // removed is false and no cancel callback runs. cancelRequest on the probe then does
        // nothing, because its listener fields were never set.
        boolean removed = removeRequest(newLoadKey, request);
        // Runs even when nothing was removed, so the download and cache listeners of a matched
        // request are detached either way.
        cancelRequest(request);
        // Only the cancelled request gets a cancel callback; the others stay pending.
        if (removed) {
            notifyCancels(newLoadKey, Collections.singletonList(request));
        }
    }

    /**
     * A null request gives false without touching the map.
     */
    private boolean removeRequest(CacheKey key, Request request) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy3FxXx/CdVH1ykONcRnzZGoqPkmB7cWoHYZ6/BcwKHGsALz2cpoZH/A==", 0);
        boolean z = false;
        if (request != null) {
            synchronized (this.pendingRequests) {
                z = this.pendingRequests.remove(key, request);
            }
        }
        return z;
    }

    /**
     * Each half runs only if the load path set that listener on the request.
     */
    private void cancelRequest(Request request) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy0ORmbNQBgMWYpLaUxAwUk1mXrbVqnfLonivA/P4xVL0=", 0);
        if (request != null) {
            Downloader downloader = getDownloader();
            if (downloader != null && request.downloadListener != null) {
                // The downloader matches the task by the original, unnormalized source together
                // with the listener.
                downloader.cancel(request.source, request.downloadListener);
            }
            if (request.cacheListener != null) {
                // filePath is set only when resolveRequestFile found a local file, so otherwise
                // null is passed here.
                this.imageCache.cancelLoad(request.filePath, request.cacheListener, request.options);
            }
        }
    }

    /** The bitmap a cached drawable shows, or null when it is none or not a bitmap drawable. */
    private static Bitmap bitmapOf(Drawable drawable) {
        return drawable instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap() : null;
    }

    public void removeCachedImage(String source) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy90gSPUjPr20vel+gMDJejQ==", 0);
        removeCachedImageWithOptions(source, null);
    }

    /**
     * The options only go into the throwaway request; the eviction uses normalizedSource alone.
     */
    public void removeCachedImageWithOptions(String source, Options options) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy90gSPUjPr21SBV1MrSt9zVd/8nje/jZN", 0);
        this.imageCache.evictImage(newRequest(source, null, options).normalizedSource);
    }

    public void prefetch(String source) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy3FxXx/CdVH0TXzPRmHoHqpBNOyP5EvVunivA/P4xVL0=", 0);
        prefetchWithOptions(source, null);
    }

    /**
     * It fetches only to disk. With no listener and no pending entry, nobody is called back, and
     * nothing is put into the memory cache here.
     */
    public void prefetchWithOptions(String source, Options options) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy3FxXx/CdVH0TXzPRmHoHqpBNOyP5EvVu3j37XGUMEyCeK8D8/jFUvQ==", 0);
        if (!isValidSource(source) || !URLUtil.isNetworkUrl(source)) {
            return;
        }
        Request newRequest = newRequest(source, null, options);
        // It is the same digest that resolveFile takes for a network URL, since both start from
        // the URL key, or from the normalized source when that key is empty.
        newRequest.cacheFileName = hashKey(newRequest.normalizedSource);
        // The file is fetched into the file cache under the name the later loads look it up by.
        Downloader downloader = getDownloader();
        if (downloader != null) {
            downloader.download(newRequest.source, this.fileCache.getCachePath(newRequest.cacheFileName), null);
        }
    }

    /**
     * The request's options go to the cache lookup; a null drawable means a miss.
     */
    private Drawable fetchCachedDrawable(Request request) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByguq6nQ34pZ0zan/fVUnIJVx7HzbKSmTLLsIarWCOlUc=", 0);
        Drawable load = this.imageCache.getDrawable(request.normalizedSource, request.options);
        if (isValidDrawable(load)) {
            return load;
        }
        return null;
    }

    /**
     * Null options mean HIGH priority and cacheable. Example: options with priority false put the
     * job in at NORMAL.
     */
    private void startLoad(CacheKey key, Request request) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByguq6nQ34pZ1H6OSP4seftK1z+r/hhYD0HLo9V/teThU=", 0);
        String str = request.source;
        boolean z = request.options == null ? true : request.options.priority;
        boolean z2 = request.options == null ? true : request.options.cacheable;
        ThreadPool.Priority priority = z ? ThreadPool.Priority.HIGH : ThreadPool.Priority.NORMAL;
        ImageLoadJob imageLoadJob = new ImageLoadJob(this, request, key, z2, str, z);
        ThreadPool.getInstance().submit(imageLoadJob, priority);
    }

    /**
     * Any Throwable from the lookup is caught and logged, and null is returned. Because null is
     * not cached as a result, a later call retries.
     */
    public Downloader getDownloader() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByzPZXUO9cyInDXqZqtRb9k54rwPz+MVS9", 0);
        if (this.downloader != null) {
            return this.downloader;
        }
        Downloader downloader = null;
        try {
            downloader = DownloaderManager.getInstance().getImageDownloader();
        } catch (Throwable th) {
            QZLog.e("QZLog", "getImageDownloader exception:" + th.getStackTrace());
        }
        this.downloader = downloader;
        return this.downloader;
    }

    /**
     * The second flag reaches the LoadCallback together with the key and the request.
     */
    private ImageCacheService.ImageCacheListener createCacheListener(CacheKey key, Request request, boolean z, boolean z2) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByI2+TAppFZQcXQBTXDAQyZvhuoS71dLOorXP6v+GFgPTSuTwLiASInDkSpbkVQK9Sxvl913Yc6w0=", 0);
        return new LoadCallback(this, key, z, request);
    }

    public File resolveFile(String str) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy6cK9WGvzllN4jGSEIJiu7bF8A61VAVPB", 0);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        File file;
        String normalizeSource = normalizeSource(str);
        if (URLUtil.isNetworkUrl(str)) {
            String key = UrlKeyGenerator.INSTANCE.generateKey(normalizeSource);
            if (TextUtils.isEmpty(key)) {
                key = normalizeSource;
            }
            file = this.fileCache.getCacheFile(hashKey(key));
        } else if (isAvatarUri(str)) {
            file = new File(QQAppInterface.getAvatarPath(normalizeSource));
        } else {
            file = new File(normalizeSource);
        }
        if (isValidFile(file)) {
            return file;
        }
        return null;
    }

    public String resolvePath(String str) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy6cK9WGvzllMuUYizNaWTF7F8A61VAVPB", 0);
        AssertUtil.assertTrue(!TextUtils.isEmpty(str));
        String normalizeSource = normalizeSource(str);
        if (URLUtil.isNetworkUrl(str)) {
            String key = UrlKeyGenerator.INSTANCE.generateKey(normalizeSource);
            if (TextUtils.isEmpty(key)) {
                key = normalizeSource;
            }
            normalizeSource = this.fileCache.getCachePath(hashKey(key));
        }
        return normalizeSource;
    }

    /**
     * The key pairs the normalized source with the options, so the same source with different
     * options is a separate pending group.
     */
    private static CacheKey newLoadKey(String source, Options options) {
        return new CacheKey(source, options);
    }

    // Looks up a local file for the request, falling back to the alternate sources
    private void resolveRequestFile(Request request) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByNrkgOWKLZ2Ia4hOqBR4PoXsetbRkvksXpLTHoPfIiNc=", 0);
        if (request != null) {
            File file = resolveFile(request.source);
            // Fallback URLs are tried in order and the first usable file wins; empty entries are
            // skipped.
            if (file == null && request.options != null && request.options.fallbackUrls != null) {
                for (String str : request.options.fallbackUrls) {
                    if (!TextUtils.isEmpty(str)) {
                        file = resolveFile(str);
                        if (file != null) {
                            break;
                        }
                    }
                }
            }
            // On a miss only cacheFileName is set, so the download can land under the same digest
            // that prefetch and resolveFile use.
            if (file != null) {
                request.filePath = file.getAbsolutePath();
                request.cacheFileName = file.getName();
            } else {
                request.cacheFileName = hashKey(request.normalizedSource);
            }
        }
    }

    public static Request newRequest(String source, ImageLoadListener listener, Options options) {
        String normalizeSource = normalizeSource(source);
        String key = UrlKeyGenerator.INSTANCE.generateKey(normalizeSource);
        String normalized = !TextUtils.isEmpty(key) ? key : normalizeSource;
        Request request = new Request(source, listener, options);
        request.normalizedSource = normalized;
        return request;
    }

    // Returns true when this is the first request pending for the key
    private boolean addRequest(CacheKey key, Request request) {
        boolean z = false;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByooqWVxF41rr3sxWm9Irvw4qIhjvgI8/P3xNCqTSwI2B6GgNdoDbX3g==", 0);
        if (request != null) {
            synchronized (this.pendingRequests) {
                // The count is read before the add, so the result reflects only requests queued
                // earlier.
                int size = this.pendingRequests.sizeOf(key);
                // A non-cacheable request is never stored. It still returns true when the key is
                // empty, so each such request starts its own job and is not in the map to be
                // cancelled or notified.
                if (request.options == null || request.options.cacheable) {
                    this.pendingRequests.add(key, request);
                }
                if (size == 0) {
                    z = true;
                }
            }
        }
        return z;
    }

    /**
     * Without an out collection, the caller gets the map's own result for the key, or null when
     * none is pending.
     */
    private Collection takeRequests(CacheKey key, boolean remove) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy+MrRvoZnIfpk0qwMlrCyHgA8bftVHV+ThGz5HBfZnSG4AfLcrKxUdg==", 0);
        return takeRequests(key, remove, null);
    }

    /**
     * With remove true, the whole set for the key is taken out, so later lookups for that key find
     * nothing pending. With out given, it is cleared and filled while the lock is held, and out is
     * returned even when nothing is pending.
     */
    private Collection takeRequests(CacheKey key, boolean remove, Collection out) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy+MrRvoZnIfpk0qwMlrCyHgA8bftVHV+ThGz5HBfZnSHs4IA0g50rPCX9GHsFUsYinivA/P4xVL0=", 0);
        synchronized (this.pendingRequests) {
            Collection requests;
            if (remove) {
                requests = (HashSet) this.pendingRequests.remove(key);
            } else {
                requests = (HashSet) this.pendingRequests.get(key);
            }
            if (out != null) {
                out.clear();
                if (requests != null) {
                    out.addAll(requests);
                }
                return out;
            }
            return requests;
        }
    }

    /**
     * source, listener and options are fixed at creation; the other fields are filled in later by
     * the loader and its jobs.
     */
    public static class Request {
        public final String source;
        public final ImageLoadListener listener;
        public final Options options;
        /**
         * The URL key for the normalized source, or the normalized source when that key is empty;
         * both cache lookups and file names are based on it.
         */
        public String normalizedSource;
        public String filePath;
        /**
         * The file name of a found local file, or else the digest of normalizedSource.
         */
        public String cacheFileName;
        public String tag;
        /**
         * Set by the load path; cancelRequest uses this and downloadListener to detach the
         * request.
         */
        public ImageCacheService.ImageCacheListener cacheListener;
        public DownloadListener downloadListener;

        public Request(String source, ImageLoadListener listener, Options options) {
            AssertUtil.assertTrue(!TextUtils.isEmpty(source));
            this.source = source;
            this.listener = listener;
            this.options = options;
        }

        @Override
        public boolean equals(Object obj) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy+U/+C8w30+AQUuSC3uW3h1pxpb5PorTovooKsTuj0XY=", 0);
            boolean z = false;
            if (this != obj) {
                if (obj != null && (obj instanceof Request)) {
                    Request request = (Request) obj;
                    if (this.options == null || request.options == null) {
                        if (this.source.equals(request.source) && this.listener == request.listener) {
                            z = true;
                        }
                    } else if (this.source.equals(request.source) && this.listener == request.listener && this.options.tag == request.options.tag) {
                        z = true;
                    }
                }
            } else {
                z = true;
            }
            return z;
        }

        @Override
        public int hashCode() {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy+U/+C8w30+AQUuSC3uW3hwrRl+yWgdHvzFGxyq7KRQ0=", 0);
            return (this.listener != null ? this.listener.hashCode() : 0) + ((this.source.hashCode() + 527) * 31);
        }
    }

    /**
     * With null options, or runOnMainThread false, the listener is called on the current thread;
     * otherwise a task is posted to the main looper. Null entries are skipped.
     */
    private void notifyFailures(CacheKey cacheKey, Collection collection) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByZk7rhg3Gjf/TGA9YY+AMKBPEqA7PhaWkNe2gMFTF5rnmCqt4J+H4ew==", 0);
        if (collection != null) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                Request request = (Request) it.next();
                if (request != null) {
                    Options options = request.options;
                    if (options == null ? true : !options.runOnMainThread) {
                        request.listener.onImageFailed(request.source, options);
                    } else {
                        this.mainHandler.post(new RequestFailTask(this, request, options));
                    }
                }
            }
        }
    }

    /**
     * Same thread rule as notifyFailures. The lambda captures this request's own request and
     * options, so each posted call reports the right one.
     */
    private void notifyCancels(CacheKey cacheKey, Collection collection) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByZk7rhg3Gjf+hX2VGWgsgmtrqg8BydhdO1d+Ei8QzzEYEt7sVsrdHzA==", 0);
        if (collection != null) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                Request request = (Request) it.next();
                if (request != null) {
                    Options options = request.options;
                    if (options == null ? true : !options.runOnMainThread) {
                        request.listener.onImageCanceled(request.source, options);
                    } else {
                        this.mainHandler.post(() -> request.listener.onImageCanceled(request.source, options));
                    }
                }
            }
        }
    }

    /**
     * Each request gets its own processed copy of the one drawable, and is posted to the main
     * thread only when its options set runOnMainThread. The return value is the last drawable
     * delivered, or null for an empty or null collection.
     */
    private Drawable deliverDrawables(CacheKey key, Collection collection, Drawable drawable) {
        Drawable drawable2 = null;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByZk7rhg3Gjf+jiCi7sGvjuxsH4ulDLaL01d+Ei8QzzEaTLkNd8swRsk4B88QECXXq", 0);
        if (collection != null) {
            String str = null;
            for (Request request : (Collection<Request>) collection) {
                if (request != null) {
                    Options options = request.options;
                    boolean z = options == null ? false : options.runOnMainThread;
                    if (str == null) {
                        str = request.source;
                    }
                    Drawable applyProcessor = applyProcessor(drawable, options);
                    if (z) {
                        this.mainHandler.post(new RequestDrawableTask(this, request, applyProcessor, options));
                    } else {
                        request.listener.onImageLoaded(request.source, applyProcessor, options);
                    }
                    drawable2 = applyProcessor;
                }
            }
        }
        return drawable2;
    }

    /**
     * The progress value is passed on unchanged, with the same thread rule as notifyFailures.
     */
    private void notifyProgress(CacheKey cacheKey, Collection collection, float f) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByZk7rhg3Gjf97zfbHVUTKOFpbcrPjhEp7Ne2gMFTF5rmIV6MmP2f9aEJRbZcQMmWV", 0);
        if (collection != null) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                Request request = (Request) it.next();
                if (request != null) {
                    Options options = request.options;
                    if (options == null ? true : !options.runOnMainThread) {
                        request.listener.onImageProgress(request.source, f, options);
                    } else {
                        this.mainHandler.post(new RequestScaleTask(this, request, f, options));
                    }
                }
            }
        }
    }

    /**
     * With no options or no processor, the input drawable is returned as is.
     */
    private static Drawable applyProcessor(Drawable drawable, Options options) {
        ImageProcessor imageProcessor = null;
        if (options != null) {
            imageProcessor = options.processor;
        }
        return imageProcessor != null ? imageProcessor.process(drawable) : drawable;
    }

    /**
     * normalizeSource returns null only for empty input, so this is false only for a null or empty
     * string.
     */
    private static boolean isValidSource(String str) {
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(normalizeSource(str))) ? false : true;
    }

    public static String normalizeSource(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (!URLUtil.isNetworkUrl(str)) {
            if (str.startsWith(AVATAR_PREFIX)) {
                str = str.substring(AVATAR_PREFIX.length());
            } else {
                if (str.startsWith(FILE_PREFIX)) {
                    str = str.substring(FILE_PREFIX.length());
                }
                if (!str.startsWith(File.separator)) {
                    str = File.separator + str;
                }
            }
        }
        return str;
    }

    /**
     * Turns a source into a file-cache name through SecurityUtil.digest; an empty input gives
     * null.
     */
    private static String hashKey(String str) {
        return TextUtils.isEmpty(str) ? null : SecurityUtil.digest(str);
    }

    private static boolean isValidDrawable(Drawable drawable) {
        return drawable != null;
    }

    /**
     * A zero-length file counts as missing, so an empty file in the cache is not taken as a
     * result.
     */
    private static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    private static boolean isAvatarUri(String str) {
        return TextUtils.isEmpty(str) ? false : str.startsWith(AVATAR_PREFIX);
    }

    /**
     * A non-network source comes back as given, not normalized. A network source is looked up in
     * the file cache by cacheFileName and the flag.
     */
    private String resolveSourcePath(Request request, boolean z) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUBy6cK9WGvzllNkbz1eOhM7cNK5PAuIBIicxvl913Yc6w0=", 0);
        String str = request.source;
        AssertUtil.assertTrue(!TextUtils.isEmpty(str));
        if (!URLUtil.isNetworkUrl(str)) {
            return str;
        }
        return this.fileCache.getFilePath(request.cacheFileName, z);
    }

    // Accessors the loader's jobs (ImageLoadJob, HeadRefreshJob) call on it.
    public static void resolveLocalFileFor(ImageLoader loader, Request request) {
        loader.resolveRequestFile(request);
    }

    public static boolean isFileUsable(File file) {
        return isValidFile(file);
    }

    public static boolean hasAvatarUri(String str) {
        return isAvatarUri(str);
    }

    public static CacheKey createLoadKey(String source, Options options) {
        return newLoadKey(source, options);
    }

    public static ImageCacheService.ImageCacheListener createCacheListenerFor(ImageLoader loader, CacheKey key, Request request, boolean z, boolean z2) {
        return loader.createCacheListener(key, request, z, z2);
    }

    public static ImageCacheService getImageCache(ImageLoader loader) {
        return loader.imageCache;
    }

    public static FileCacheService getFileCache(ImageLoader loader) {
        return loader.fileCache;
    }

    @SuppressWarnings("unchecked")
    public static MultiHashMap<CacheKey, Request> getPendingRequests(ImageLoader loader) {
        return (MultiHashMap<CacheKey, Request>) loader.pendingRequests;
    }

    public static Collection takeRequestsFor(ImageLoader loader, CacheKey key, boolean remove) {
        return loader.takeRequests(key, remove);
    }

    public static Drawable deliverDrawablesFor(ImageLoader loader, CacheKey key, Collection collection, Drawable drawable) {
        return loader.deliverDrawables(key, collection, drawable);
    }

    public static void notifyFailuresFor(ImageLoader loader, CacheKey key, Collection collection) {
        loader.notifyFailures(key, collection);
    }

    public static void notifyProgressFor(ImageLoader loader, CacheKey key, Collection collection, float progress) {
        loader.notifyProgress(key, collection, progress);
    }

    public static void notifyCancelsFor(ImageLoader loader, CacheKey key, Collection collection) {
        loader.notifyCancels(key, collection);
    }

    public static void startLoadFor(ImageLoader loader, CacheKey key, Request request) {
        loader.startLoad(key, request);
    }

    public static void reportResultFor(ImageLoader loader, Request request, Result result) {
        loader.reportResult(request, result);
    }

    public static boolean hasDrawable(Drawable drawable) {
        return isValidDrawable(drawable);
    }

    /**
     * The first check skips the lock once the instance exists; the second, under the class lock,
     * keeps two racing first calls from building two loaders.
     */
    public static ImageLoader getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ImageLoader.class) {
            if (instance != null) {
                ImageLoader imageLoader = instance;
                return imageLoader;
            }
            instance = new ImageLoader();
            return instance;
        }
    }

    public static void setEnabled(boolean z) {
        sEnabled = z;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    static {
        sEnabled = true;
    }

    /**
     * The loader reads runOnMainThread, fallbackUrls, tag, processor and cacheable from here.
     * priority, which startLoad reads, is not declared here and comes from the parent options.
     */
    public static class Options extends ImageCacheService.Options {

        public static final boolean DEFAULT_USE_MAIN_THREAD = false;

    	/**
    	 * Off by default, so callbacks then run on the thread that delivers the result.
    	 */
    	public boolean runOnMainThread = DEFAULT_USE_MAIN_THREAD;
        /**
         * Tried only when the main source has no usable local file.
         */
        public String[] fallbackUrls;
        /**
         * Compared by identity in Request.equals, so cancelLoad must pass the same tag object to
         * match.
         */
        public Object tag;
        /**
         * Runs on every drawable handed to a listener or returned from a cache hit.
         */
        public ImageProcessor processor;
        /** Whether the loaded image may be kept in the image cache (the loader's requests read it). */
        public boolean cacheable = true;
        /**
         * What the feed's image preloads tell the loader: whether the caller needs the drawable
         * back from the memory cache (false for a preload that only warms the caches), whether the
         * url is a user's avatar ("avatar://uin"), and the business tag the load is counted under.
         */
        public boolean needCache = true;
        public boolean isAvatar;
        public String businessTag;
        /** The download type put into the url of a network load; the default type when empty. */
        public String mType;
    }
}
