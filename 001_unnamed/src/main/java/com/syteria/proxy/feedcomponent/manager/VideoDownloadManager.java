/*
 * Caches network videos on disk under hashed file names and gives callers a local path, either at
 * once from an in-memory map or later through a VideoLoadListener. loadVideo, preDownloadVideo and
 * getCachedVideoPath resolve a URL; misses are grouped per URL hash in pendingRequests and posted
 * to one handler thread. On that thread, handleDownloadMessage checks the disk and free space and
 * then starts a download through the shared Downloader. The singleton's four maps are shared with
 * helper classes through the static accessors, and clearCache empties all of them. cleanupCache
 * bounds the cache size by deleting videos in the order of their .lru marker files, and
 * createCacheDir picks the storage location from external volumes or the internal cache.
 */
package com.syteria.proxy.feedcomponent.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MediaStateReceiver;
import unnamed.VideoLoadListenerAdapter;
import unnamed.DownloadHandler;
import unnamed.DownloadListenerAdapter;
import unnamed.CleanupRunnable;
import unnamed.CacheFileFilter2;
import unnamed.LruFileFilter2;
import unnamed.LruFileComparator;

public class VideoDownloadManager {
   static final String PRE_DOWNLOAD_TAG = "preDownLoadVedio";
    /**
     * startDownload posts code 0 and requestDownload posts code 1, so the handler can tell the two
     * kinds of request apart on one looper.
     */
    private static final int MSG_PRE_DOWNLOAD = 0;
   private static final int MSG_LOAD = 1;
   private static final String LRU_SUFFIX = ".lru";
   /**
    * 5242880 bytes is 5 * 1024 * 1024, that is 5 MiB; isStorageLow compares free space against the
    * same value.
    */
   private static final int MIN_FREE_SPACE = 5242880;
    /**
     * Absolute video cache directory ending in a separator. It is null until getVideoCacheDir
     * builds it, and handleLowStorage reassigns it when it moves the cache to another volume.
     */
    private static String cacheDir = null;
   private static final String APP_DIR_NAME = "com.syteria";
   /**
    * Set by createCacheDir when the cache lands on external storage; that choice also sets
    * maxFileCount to 150 files there, or 75 in the internal cache directory.
    */
   private static boolean useExternalStorage = true;
   private static long externalMaxFileCount = 150L;
   private static long internalMaxFileCount = 75L;
    private static long maxFileCount;
   /**
    * Fraction of maxFileCount that cleanupCache trims down to: 150 * 0.6 keeps 90 files and 75 *
    * 0.6 keeps 45.
    */
   private static final float CLEAN_RATIO = 0.6F;
    private static volatile boolean cleaning;
   /**
    * Gates scheduleCleanup, cleanupCache and the low-storage toast in handleLowStorage.
    */
   private static boolean cacheEnabled = true;
   private static volatile VideoDownloadManager instance = null;
   private static boolean receiverRegistered = false;
    /**
     * Root of the volume that holds the cache; isStorageLow measures free space here.
     */
    private static String storageRoot;
   /**
    * Mount points read from the fstab files, keyed by the second field of each line with the mount
    * path as value; detectStorageVolumes rebuilds it on every createCacheDir call.
    */
   private static HashMap mountPoints;
   private static String largestStoragePath;
   private static long largestStorageSpace ;
    /**
     * cacheFileFilter decides which files count as cached videos, while lruFileFilter and
     * lruComparator list and order the marker files that cleanupCache evicts by.
     */
    private static FilenameFilter cacheFileFilter;
    private static FilenameFilter lruFileFilter;
    private static Comparator lruComparator;
   private Context context;
   /**
    * URL hash to local file path for videos known to be on disk; this is the fast path of every
    * lookup.
    */
   private ConcurrentHashMap hashCodeToPath;
   /**
    * Reverse map from file name to URL hash, so cleanupCache can drop the hashCodeToPath entry of
    * a file it deletes.
    */
   private ConcurrentHashMap fileNameToHashCode;
   /**
    * URL hash to the HashSet of VideoKeys waiting on that download. Each set is locked while read
    * or changed, and it is emptied once its callers are notified.
    */
   private ConcurrentHashMap pendingRequests;
   /**
    * Keyed by VideoKey.url; an entry means a download for that URL was handed to the Downloader,
    * which stops a second one being started for the same URL.
    */
   private ConcurrentHashMap urlKeyToHashCode;
   /**
    * Number of video files in the cache directory, set by the scan in cleanupCache and lowered as
    * files are evicted.
    */
   private volatile long cachedFileCount;
   private final BroadcastReceiver mediaReceiver;
   private VideoDownloadManager.VideoLoadListener preDownLoadListener;
   /**
    * Keys started by preDownloadVideo that are still queued; guarded by synchronizing on the list
    * itself.
    */
   ArrayList preDownLoadQueue;
   private BaseHandler handler;
   private Object handlerLock;
   /**
    * Time of the last free-space check in handleLowStorage; limits real checks to one per 5000 ms.
    */
   private long lastCleanupTime;
   private boolean storageLow;
   private Downloader downloader;
   private Downloader.DownloadListener downloadListener;
   private Runnable cleanupRunnable;
   /**
    * False until cleanupCache has counted the directory once; while false, scheduleCleanup and
    * cleanupCache run whatever the count is.
    */
   private boolean scanned;

    static {
        maxFileCount = externalMaxFileCount;
        cleaning = false;
        storageRoot = "";
        mountPoints = new HashMap();
        largestStoragePath = "";
        largestStorageSpace = 0L;
        cacheFileFilter = new CacheFileFilter2();
        lruFileFilter = new LruFileFilter2();
        lruComparator = new LruFileComparator();
    }

    // Accessors used by the helper classes in package unnamed.
    public static long incrementCachedFileCount(VideoDownloadManager manager) {
        // Returns the count as it was before the increment, as a post-increment does.
        return manager.cachedFileCount++;
    }

    public static Context getContext(VideoDownloadManager manager) {
        return manager.context;
    }

    public static BaseHandler getHandler(VideoDownloadManager manager) {
        return manager.getOrCreateHandler();
    }

    public static String accessCreateCacheDir(Context context, String subDir, boolean forceInternal, boolean forceExternal) {
        return createCacheDir(context, subDir, forceInternal, forceExternal);
    }

    public static String accessToCacheName(VideoDownloadManager manager, String url, boolean hash) {
        return manager.toCacheName(url, hash);
    }

    public static ConcurrentHashMap getUrlKeyToHashCode(VideoDownloadManager manager) {
        return manager.urlKeyToHashCode;
    }

    public static void accessCleanupCache(VideoDownloadManager manager) {
        manager.cleanupCache();
    }

    public static void accessHandleDownloadMessage(VideoDownloadManager manager, Message msg) {
        manager.handleDownloadMessage(msg);
    }

    public static void accessEnsureCachePath(VideoDownloadManager manager, VideoKey key) {
        manager.ensureCachePath(key);
    }

    public static void accessRemovePreDownload(VideoDownloadManager manager, String url) {
        manager.removePreDownload(url);
    }

    public static void accessNotifyFailure(VideoDownloadManager manager, HashSet requests) {
        manager.notifyFailure(requests);
    }

    public static void accessNotifySuccess(VideoDownloadManager manager, HashSet requests, String result) {
        manager.notifySuccess(requests, result);
    }

    /**
     * Returns the value it stores; getVideoCacheDir keeps a directory set here, because it only
     * builds one while cacheDir is null.
     */
    public static String setCacheDir(String dir) {
        cacheDir = dir;
        return dir;
    }

    public static ConcurrentHashMap getPendingRequests(VideoDownloadManager manager) {
        return manager.pendingRequests;
    }

    public static void accessHandleRemove(VideoDownloadManager manager, Message msg) {
        manager.handleRemove(msg);
    }

    public static void accessDeleteLruMarker(VideoDownloadManager manager, VideoKey key) {
        manager.deleteLruMarker(key);
    }

    public static ConcurrentHashMap getHashCodeToPath(VideoDownloadManager manager) {
        return manager.hashCodeToPath;
    }

    public static ConcurrentHashMap getFileNameToHashCode(VideoDownloadManager manager) {
        return manager.fileNameToHashCode;
    }

    /**
     * Takes the application context and registers the media receiver straight away, so the
     * receiver exists from the first getInstance call; the handler and Downloader are created
     * lazily on first use.
     */
    private VideoDownloadManager() {
        this.context = BaseApplicationImpl.getContext();
        this.hashCodeToPath = new ConcurrentHashMap(8, 0.75F, 2);
        this.fileNameToHashCode = new ConcurrentHashMap(8, 0.75F, 2);
        this.pendingRequests = new ConcurrentHashMap(8, 0.75F, 2);
        this.urlKeyToHashCode = new ConcurrentHashMap(8, 0.75F, 2);
        this.cachedFileCount = 0L;
        this.mediaReceiver = new MediaStateReceiver(this);
        this.preDownLoadListener = new VideoLoadListenerAdapter(this);
        this.preDownLoadQueue = new ArrayList();
        this.handler = null;
        this.handlerLock = new Object();
        this.lastCleanupTime = 0L;
        this.storageLow = false;
        this.downloader = null;
        this.downloadListener = new DownloadListenerAdapter(this);
        this.cleanupRunnable = new CleanupRunnable(this);
        this.scanned = false;
        this.registerMediaReceiver();
    }

 /**
  * The null check is repeated inside the lock, so only one thread builds an instance and
  * registers a receiver.
  */
 public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {
                    instance = new VideoDownloadManager();
                }
            }
        }

        return instance;
    }

 /**
  * Media broadcasts carry a file: data URI, and an IntentFilter with no data scheme does not match
  * intents that carry data, so addDataScheme is needed for any of these actions to arrive.
  */
 private void registerMediaReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentFilter.addDataScheme("file");
        this.context.registerReceiver(this.mediaReceiver, intentFilter);
        receiverRegistered = true;
    }

   /**
    * The static flag keeps the receiver from being unregistered twice, which
    * Context.unregisterReceiver rejects with an exception.
    */
   private void unregisterMediaReceiver() {
        if (receiverRegistered) {
            this.context.unregisterReceiver(this.mediaReceiver);
            receiverRegistered = false;
        }

    }

   public String getCachedVideoPath(String url) {
        if (url != null && url.length() != 0) {
            VideoKey key = VideoKey.obtain();
            key.setUrl(url);
            key.cancelled = false;
            int urlHash = key.urlHash();
            if (!key.isNetworkUrl) {
                return url != null && url.startsWith("file://") ? url.substring("file://".length(), url.length()) : url;
            } else {
                String oldPath = (String)this.hashCodeToPath.get(urlHash);
                if (oldPath != null) {
                    key.recycle();
                    return oldPath;
                } else {
                    this.ensureCachePath(key);
                    File file = new File(key.remark);
                    if (file.exists()) {
                        this.hashCodeToPath.put(urlHash, key.remark);
                        this.fileNameToHashCode.put(file.getName(), urlHash);
                        key.recycle();
                        return file.getPath();
                    } else {
                        return null;
                    }
                }
            }
        } else {
            return null;
        }
    }

   public String getVideoPath(String url, VideoDownloadManager.VideoLoadListener listener, Object tag) {
        return this.loadVideo(url, listener, tag, false);
    }

   /**
    * Starts a background fetch for each VideoInfo's videoUrl with a null tag; a null list is
    * ignored.
    */
   public void preDownloadVideos(List videos) {
        if (videos != null) {
            Iterator it = videos.iterator();

            while(it.hasNext()) {
                VideoInfo video = (VideoInfo)it.next();
                this.preDownloadVideo(video.videoUrl, (Object)null);
            }
        }

    }

   /**
    * Works like loadVideo, but marks the key enabled false and gives it the shared
    * preDownLoadListener. It also records the key in preDownLoadQueue, so a later loadVideo or
    * cancelPreDownload can take it out. It returns the known path, or null once a download was
    * queued.
    */
   private String preDownloadVideo(String url, Object tag) {
        QZLog.info("preDownLoadVedio", "preDownLoadVideo ,url=" + url);
        VideoKey key = VideoKey.obtain();
        key.setUrl(url);
        key.tag = tag;
        key.listener = this.preDownLoadListener;
        key.enabled = false;
        key.cancelled = false;
        if (url != null && url.length() != 0) {
            int urlHash = key.urlHash();
            if (!key.isNetworkUrl) {
                return url != null && url.startsWith("file://") ? url.substring("file://".length(), url.length()) : url;
            } else {
                String oldPath = (String)this.hashCodeToPath.get(urlHash);
                if (oldPath != null) {
                    QZLog.info("preDownLoadVedio", "已经下载  ,url=" + url + ",path=" + oldPath);
                    key.recycle();
                    return oldPath;
                } else {
                    this.addPreDownload(key);
                    this.enqueueRequest(key, urlHash);
                    return null;
                }
            }
        } else {
            return null;
        }
    }

   private void addPreDownload(VideoKey key) {
        synchronized(this.preDownLoadQueue) {
            this.preDownLoadQueue.add(key);
        }
    }

   /**
    * Drops every queued key whose originalUrl equals url; it edits only the queue and leaves the
    * matching entry in pendingRequests untouched.
    */
   private void removePreDownload(String url) {
        QZLog.info("preDownLoadVedio", "removeFromPreDownLoad ,url=" + url);
        if (url != null) {
            synchronized(this.preDownLoadQueue) {
                Iterator it = this.preDownLoadQueue.iterator();

                while(true) {
                    while(it.hasNext()) {
                        VideoKey key = (VideoKey)it.next();
                        if (key != null && url.equals(key.originalUrl)) {
                            it.remove();
                        }
                    }

                    return;
                }
            }
        }

    }

   /**
    * Passes each queued key's URL and listener to requestDownload, which posts a MSG_LOAD message
    * to the handler thread, then removes the key from the queue so the queue ends empty.
    */
   public void cancelPreDownload() {
        synchronized(this.preDownLoadQueue) {
            Iterator it = this.preDownLoadQueue.iterator();

            while(true) {
                while(it.hasNext()) {
                    VideoKey key = (VideoKey)it.next();
                    if (key != null) {
                        this.requestDownload(key.originalUrl, key.listener);
                        QZLog.info("preDownLoadVedio", "cancelPreDownLoad ,url=" + key.originalUrl);
                        it.remove();
                    }
                }

                return;
            }
        }
    }

   /**
    * Clears any pre-download entry for the URL so this caller's listener takes over. It returns a
    * path at once when one is known; otherwise it joins or starts the request for this URL hash
    * and returns null, and the listener hears the result later.
    */
   public String loadVideo(String url, VideoDownloadManager.VideoLoadListener listener, Object tag, boolean forceReload) {
        if (url != null && url.length() != 0) {
            this.removePreDownload(url);
            VideoKey key = VideoKey.obtain();
            key.setUrl(url);
            key.tag = tag;
            key.listener = listener;
            key.enabled = true;
            key.cancelled = false;
            int urlHash = key.urlHash();
            if (!key.isNetworkUrl) {
                return url != null && url.startsWith("file://") ? url.substring("file://".length(), url.length()) : url;
            } else {
                // Dropping the memory entry forces the lookup through the handler; if the file is
                // still on disk, handleDownloadMessage reports it without downloading again.
                if (forceReload) {
                    this.hashCodeToPath.remove(urlHash);
                }

                String oldPath = (String)this.hashCodeToPath.get(urlHash);
                if (oldPath != null) {
                    key.recycle();
                    return oldPath;
                } else {
                    this.enqueueRequest(key, urlHash);
                    return null;
                }
            }
        } else {
            return null;
        }
    }

   /**
    * Three cases. With no set for the hash, a new download starts. With a non-empty set, the key
    * joins the callers already waiting. With a set that exists but is empty, the earlier waiters
    * were already notified and cleared, so this key restarts the download.
    */
   private void enqueueRequest(VideoKey key, int urlHash) {
        HashSet requests = (HashSet)this.pendingRequests.get(urlHash);
        boolean add = false;
        boolean download = false;
        if (requests != null) {
            synchronized(requests) {
                if (requests.size() > 0) {
                    add = requests.add(key);
                } else {
                    add = true;
                    download = true;
                }
            }

            // add is false when an equal key is already waiting, so the duplicate is recycled
            // instead of being notified twice.
            if (!add) {
                key.recycle();
            }

            if (download) {
                this.startDownload(urlHash, key);
            }
        } else {
            this.startDownload(urlHash, key);
        }

    }

   /**
    * Puts a fresh one-key set in pendingRequests, replacing any emptied set, then posts
    * MSG_PRE_DOWNLOAD with the key so the work runs on the handler thread.
    */
   private void startDownload(int urlHash, VideoKey key) {
        HashSet requests = new HashSet();
        requests.add(key);
        this.pendingRequests.put(urlHash, requests);
        Message msg = this.getOrCreateHandler().obtainMessage();
        msg.obj = key;
        msg.what = MSG_PRE_DOWNLOAD;
        this.getOrCreateHandler().sendMessage(msg);
    }

   /**
    * Built once under handlerLock on a shared looper thread taken by name, so messages and
    * runnables from this class are processed one at a time on that thread.
    */
   private BaseHandler getOrCreateHandler() {
        if (this.handler == null) {
            synchronized(this.handlerLock) {
                if (this.handler == null) {
                    this.handler = new DownloadHandler(this, QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper());
                }
            }
        }

        return this.handler;
    }

   /**
    * Runs on the handler thread. If the hashed file is already on disk, it records the path,
    * removes the pending set and reports success to every waiter. Otherwise it checks free space:
    * with room, it starts the download to key.remark with the shared listener; without room, it
    * cancels the waiting callers.
    */
   private void handleDownloadMessage(Message msg) {
        if (msg.obj instanceof VideoKey) {
            VideoKey key = (VideoKey)msg.obj;
            int urlHash = key.urlHash();
            HashSet requests = (HashSet)this.pendingRequests.get(urlHash);
            // No set means the request was removed or cleared after the message was posted, so the
            // message is dropped.
            if (requests != null) {
                this.ensureCachePath(key);
                File file = new File(key.remark);
                if (file.exists()) {
                    this.hashCodeToPath.put(urlHash, key.remark);
                    this.fileNameToHashCode.put(file.getName(), urlHash);
                    this.pendingRequests.remove(urlHash);
                    this.notifySuccess(requests, key.remark);
                    key.recycle();
                } else {
                    // May move the cache to another volume and rewrite key.remark, which is why
                    // ensureCachePath below only fills an empty remark.
                    this.storageLow = this.handleLowStorage(key);
                    if (!this.storageLow) {
                        this.ensureCachePath(key);
                        Integer urlHashCode = (Integer)this.urlKeyToHashCode.get(key.url);
                        // Written before the download starts; handleRemove deletes it when the
                        // last waiter leaves, and clearCache empties it.
                        if (urlHashCode == null) {
                            this.urlKeyToHashCode.put(key.url, key.urlHash());
                            this.getDownloader().download(key.originalUrl, key.remark, key.enabled, this.downloadListener);
                        } else {
                            QZLog.d("VideoDownloadManager", "mUrlKey2HashCode is not null");
                        }

                    } else {
                        // The two-argument remove only deletes the entry if it still holds this
                        // same set, so a set created meanwhile by enqueueRequest survives.
                        this.pendingRequests.remove(urlHash, requests);
                        this.notifyFailure(requests);
                    }
                }
            }
        }
    }

 /**
  * Builds the directory once under the class lock, with the subdirectory name "video" and neither
  * storage forced.
  */
 public static String getVideoCacheDir(Context context) {
        if (cacheDir == null) {
            synchronized(VideoDownloadManager.class) {
                if (cacheDir == null) {
                    cacheDir = createCacheDir(context, "video", false, false);
                }
            }
        }

        return cacheDir;
    }

   /**
    * Fills key.remark once with the cache directory plus the decimal hash of key.url; for example,
    * a hash of -42 gives the directory path followed by -42. A remark that is already set is kept.
    */
   private void ensureCachePath(VideoKey key) {
        if (key.remark == null || key.remark.length() == 0) {
            key.remark = getVideoCacheDir(this.context) + this.toCacheName(key.url, true);
        }

    }

   private String toCacheName(String url, boolean hash) {
        if (hash) {
            url = String.valueOf(url.hashCode());
        } else if (url.startsWith("file://")) {
            url = url.substring("file://".length(), url.length());
        }

        return url;
    }

    /**
     * Rescans volumes and then resets to internal defaults. External storage is used only when
     * forceInternal is false and the primary external storage reports mounted; forceExternal then
     * picks the volume with the most free space. Otherwise the writable primary external directory
     * is used, and the internal cache directory is the final choice.
     */
    private static String createCacheDir(Context context, String subDir, boolean forceInternal, boolean forceExternal) {
        String root = "";
        detectStorageVolumes();
        String storageState = Environment.getExternalStorageState();
        maxFileCount = internalMaxFileCount;
        useExternalStorage = false;
        if (!forceInternal && "mounted".equals(storageState)) {
            // This branch needs a volume found by detectStorageVolumes; with none, control falls
            // to the primary external directory check.
            if (forceExternal && !TextUtils.isEmpty(largestStoragePath)) {
                storageRoot = largestStoragePath;
                root = storageRoot + File.separator + "Android" + File.separator + "data" + File.separator + "com.syteria" + File.separator + "cache";
                maxFileCount = externalMaxFileCount;
                useExternalStorage = true;
            } else if (Environment.getExternalStorageDirectory().canWrite() && isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                root = storageRoot + File.separator + "Android" + File.separator + "data" + File.separator + "com.syteria" + File.separator + "cache";
                maxFileCount = externalMaxFileCount;
                useExternalStorage = true;
            }
        }

        if (!useExternalStorage) {
            storageRoot = Environment.getDataDirectory().getAbsolutePath();
            root = context.getCacheDir().getAbsolutePath();
        }

        // Normalises subDir to start and end with a separator, so "video" becomes /video/ and the
        // path joins cleanly onto root.
        if (!subDir.startsWith(File.separator)) {
            subDir = File.separator + subDir;
        }

        if (!subDir.endsWith(File.separator)) {
            subDir = subDir + File.separator;
        }

        File dir = new File(root + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The returned path always ends with a separator, so callers append a file name directly.
        String path = dir.getAbsolutePath();
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }

        return path;
    }

    /**
     * Rebuilds mountPoints from three fstab files and keeps the writable volume with the most free
     * bytes; readVoldFstab runs under this same lock. A volume that throws during the check is
     * skipped.
     */
    private static void detectStorageVolumes() {
        synchronized(mountPoints) {
            mountPoints.clear();
            largestStoragePath = "";
            largestStorageSpace = 0L;
            readVoldFstab("/etc/vold.fstab");
            readVoldFstab("/etc/internal_sd.fstab");
            readVoldFstab("/etc/external_sd.fstab");
            Iterator it = mountPoints.values().iterator();

            while(it.hasNext()) {
                String storagePath = (String)it.next();

                try {
                    File volFile = new File(storagePath);
                    if (volFile.exists() && volFile.canWrite() && isWritableDir(storagePath)) {
                        StatFs statFs = new StatFs(storagePath);
                        // Both factors are widened before multiplying, so volumes larger than 2
                        // GiB don't overflow int arithmetic.
                        long free = (long)statFs.getAvailableBlocks() * (long)statFs.getBlockSize();
                        // The strict comparison keeps the first volume found when two report the
                        // same free space, and volumes reporting zero are never chosen.
                        if (free > 0L && largestStorageSpace < free) {
                            largestStorageSpace = free;
                            largestStoragePath = storagePath;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

   /**
    * Reads lines starting with dev_, such as dev_mount sdcard /mnt/sdcard auto; the third field,
    * /mnt/sdcard, is stored under the second field, sdcard, if that path exists. A missing file is
    * skipped, and read errors are printed and end the scan of that file.
    */
   private static void readVoldFstab(String fstabPath) {
        File fstabFile = new File(fstabPath);
        if (fstabFile.exists()) {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(fstabFile));

                String line;
                while((line = reader.readLine()) != null) {
                    if (line.startsWith("dev_")) {
                        // Splits on single spaces, so runs of spaces or tabs yield empty fields
                        // and shift which token lands at index 1 or 2.
                        String[] keys = line.split(" ");
                        if (keys.length >= 3) {
                            String key = keys[2];
                            String value = keys[1];
                            if ((new File(key)).exists()) {
                                mountPoints.put(value, key);
                            }
                        }
                    }
                }

                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }

   /**
    * Probes a directory by creating a file named qz plus the thread id. A leftover file of that
    * name is deleted first, and the probe fails if that delete fails.
    */
   private static boolean isWritableDir(String dir) {
        boolean result = false;
        long threadId = Thread.currentThread().getId();
        File testFile = new File(dir + "/qz" + threadId);

        try {
            if (testFile.exists()) {
                if (testFile.delete()) {
                    result = testFile.createNewFile();
                }
            } else {
                result = testFile.createNewFile();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Deleting in finally removes the probe file whether creation succeeded, failed or
            // threw.
            testFile.delete();
        }

        return result;
    }

   /**
    * Low means fewer than 5242880 free bytes available on storageRoot; a StatFs failure is treated
    * as not low.
    */
   private boolean isStorageLow() {
        boolean low = false;
        try {
            StatFs statFs = new StatFs(storageRoot);
            long free = (long)statFs.getAvailableBlocks() * (long)statFs.getBlockSize();
            low = free < 5242880L;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return low;
    }

   /**
    * Returns whether storage is too low to download, checking at most once per 5000 ms. Since
    * lastCleanupTime starts at 0, the first call always measures, and a call 3000 ms after a check
    * returns the previous answer unmeasured. When low, it cancels the other waiters, wipes the
    * cache, and then tries the largest volume and the internal cache in turn.
    */
   private boolean handleLowStorage(VideoKey key) {
        long now = System.currentTimeMillis();
        if (now - this.lastCleanupTime > 5000L) {
            this.lastCleanupTime = now;
            this.storageLow = this.isStorageLow();
            if (this.storageLow) {
                // clearCache also empties pendingRequests, so the sets of other waiting callers
                // are cancelled first and the set for this key is put back afterwards.
                int urlHash = key.urlHash();
                HashSet current = (HashSet)this.pendingRequests.get(urlHash);
                Iterator it = this.pendingRequests.values().iterator();
                while (it.hasNext()) {
                    HashSet pending = (HashSet)it.next();
                    if (pending != current) {
                        this.notifyFailure(pending);
                    }
                }
                this.clearCache();
                this.storageLow = this.isStorageLow();
                // The fallback applies only when the cache was external: first the largest
                // detected volume, then the internal cache if that is still low. Each move
                // rewrites key.remark and wipes the new directory before measuring again.
                if (this.storageLow && useExternalStorage) {
                    if (!TextUtils.isEmpty(largestStoragePath)) {
                        cacheDir = createCacheDir(this.context, "video", false, true);
                        key.remark = getVideoCacheDir(this.context) + this.toCacheName(key.url, true);
                        this.clearCache();
                        this.storageLow = this.isStorageLow();
                        if (this.storageLow) {
                            cacheDir = createCacheDir(this.context, "video", true, false);
                            key.remark = getVideoCacheDir(this.context) + this.toCacheName(key.url, true);
                            this.clearCache();
                            this.storageLow = this.isStorageLow();
                        }
                    } else {
                        cacheDir = createCacheDir(this.context, "video", true, false);
                        key.remark = getVideoCacheDir(this.context) + this.toCacheName(key.url, true);
                        this.clearCache();
                        this.storageLow = this.isStorageLow();
                    }
                }
                // clearCache emptied pendingRequests, so this key's waiters are put back;
                // putIfAbsent leaves alone any set added for the same hash meanwhile.
                if (current != null) {
                    this.pendingRequests.putIfAbsent(urlHash, current);
                }
            }

            // Warns the user only when space is still short after every attempt.
            if (this.storageLow && cacheEnabled) {
                ToastUtil.show("\u624b\u673a\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u89c6\u9891\u65e0\u6cd5\u4e0b\u8f7d\uff0c\u8bf7\u53ca\u65f6\u6e05\u7406\uff01");
            }
        }

        return this.storageLow;
    }

   /**
    * Resets every map and counter, including pendingRequests, without notifying any waiter, then
    * deletes each file directly in the current cache directory, markers included.
    */
   private void clearCache() {
        this.cachedFileCount = 0L;
        // With scanned false, the next scheduleCleanup posts a cleanup whatever the count is, so
        // the count is rebuilt from disk.
        this.scanned = false;
        cleaning = false;
        this.hashCodeToPath.clear();
        this.fileNameToHashCode.clear();
        this.pendingRequests.clear();
        this.urlKeyToHashCode.clear();
        String dirPath = getVideoCacheDir(this.context);
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] cacheFiles = dir.listFiles();
            if (cacheFiles != null && cacheFiles.length > 0) {
                for(int i = 0; i < cacheFiles.length; ++i) {
                    cacheFiles[i].delete();
                }
            }
        }

    }

    public void clearAllCache() {
        this.clearCache();
    }

   /**
    * Synchronized so the factory is asked once; later calls return the stored instance.
    */
   synchronized private Downloader getDownloader() {
        if (this.downloader != null) {
            return this.downloader;
        } else {
            Downloader downloader = null;

            try {
                downloader = DownloaderFactory.getInstance(this.context).getCommonDownloader();
            } catch (Throwable e) {
                e.printStackTrace();
                downloader = null;
            }

            this.downloader = downloader;
            // A failure leaves the field null, so the next call asks the factory again and may
            // throw again.
            if (downloader == null) {
                throw new RuntimeException("no downloader available");
            } else {
                return this.downloader;
            }
        }
    }

   /**
    * Deletes any existing marker at key.remark plus .lru and then creates a new empty one, so the
    * marker is recreated rather than left removed.
    */
   private void deleteLruMarker(VideoKey key) {
        if (key != null) {
            this.ensureCachePath(key);
            String lruMarkerPath = key.remark + ".lru";
            File file = new File(lruMarkerPath);
            if (file.exists()) {
                file.delete();
            }

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

   /**
    * Calls onSucceeded on each waiting key's listener with the shared path, then clears the set.
    * The set stays locked during the callbacks, so enqueueRequest blocks until they return.
    */
   private void notifySuccess(HashSet requests, String result) {
        if (requests != null && requests.size() > 0) {
            synchronized(requests) {
                Iterator it = requests.iterator();

                while(it.hasNext()) {
                    VideoKey key = (VideoKey)it.next();
                    if (key.listener != null) {
                        key.listener.onSucceeded(key.originalUrl, result, key.tag);
                    }
                }

                requests.clear();
            }
        }

    }

   /**
    * Reports failure through onCancelled, not onFailed, then clears the set under its lock.
    */
   private void notifyFailure(HashSet requests) {
        if (requests != null && requests.size() > 0) {
            synchronized(requests) {
                Iterator it = requests.iterator();

                while(it.hasNext()) {
                    VideoKey key = (VideoKey)it.next();
                    if (key.listener != null) {
                        key.listener.onCancelled(key.originalUrl, key.tag);
                    }
                }

                requests.clear();
            }
        }

    }

    /**
     * Posts a MSG_LOAD message carrying a new key with url and listener; the tag stays unset, and
     * pendingRequests is not touched here.
     */
    public void requestDownload(String url, VideoDownloadManager.VideoLoadListener listener) {
        if (url != null && url.length() != 0) {
            VideoKey videoKey = VideoKey.obtain();
            videoKey.setUrl(url);
            videoKey.listener = listener;
            Message msg = this.getOrCreateHandler().obtainMessage();
            msg.what = MSG_LOAD;
            msg.obj = videoKey;
            this.getOrCreateHandler().sendMessage(msg);
        }
    }

   /**
    * Removes one waiter from its URL's set. When that leaves the set empty, it drops the pending
    * entry and the URL mapping and cancels the Downloader's transfer for this URL. When no set
    * exists, nothing is cancelled.
    */
   private void handleRemove(Message msg) {
        if (msg.obj instanceof VideoKey) {
            VideoKey key = (VideoKey)msg.obj;
            int urlHash = key.urlHash();
            HashSet requests = (HashSet)this.pendingRequests.get(urlHash);
            boolean empty = false;
            if (requests != null) {
                synchronized(requests) {
                    // Removing the key and reading the size under one lock means an enqueueRequest
                    // adding to the same set lands wholly before or after.
                    requests.remove(key);
                    empty = requests.size() == 0;
                }
            }

            if (empty) {
                this.pendingRequests.remove(urlHash);
                Integer urlHashCode = (Integer)this.urlKeyToHashCode.remove(key.url);
                Downloader downloader = this.getDownloader();
                downloader.cancel(key.originalUrl, this.downloadListener);
            }

        }
    }

   /**
    * Removing the pending runnable first debounces bursts: many calls within 1110 ms lead to one
    * cleanup, 1110 ms after the last call.
    */
   public void scheduleCleanup() {
        // Uses > while cleanupCache uses >=, so a count of exactly maxFileCount schedules nothing
        // here, although cleanupCache would trim at that count.
        if (cacheEnabled && (this.cachedFileCount > maxFileCount || !this.scanned)) {
            this.getOrCreateHandler().removeCallbacks(this.cleanupRunnable);
            this.getOrCreateHandler().postDelayed(this.cleanupRunnable, 1110L);
        }

    }

   /**
    * Recounts the videos on disk, drops hashCodeToPath entries whose file is gone, and trims the
    * directory when the count reaches maxFileCount. After the first scan it does nothing while the
    * count stays below the limit.
    */
   private void cleanupCache() {
        if (cacheEnabled && (this.cachedFileCount >= maxFileCount || !this.scanned)) {
            this.scanned = true;
            this.cachedFileCount = 0L;

            try {
                String dirPath = getVideoCacheDir(this.context);
                File dir = new File(dirPath);
                if (dir.exists() && dir.isDirectory()) {
                    File[] cacheFiles = dir.listFiles(cacheFileFilter);
                    if (cacheFiles != null && cacheFiles.length > 0) {
                        this.cachedFileCount = (long)cacheFiles.length;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Iterates over a copy of the keys, so entries are removed from the live map while
            // looping.
            LinkedList keyList = new LinkedList(((AbstractMap) this.hashCodeToPath).keySet());
            Iterator it = keyList.iterator();

            while(it.hasNext()) {
                Integer hashCode = (Integer)it.next();
                String path = (String)this.hashCodeToPath.get(hashCode);
                if (TextUtils.isEmpty(path) || !(new File(path)).exists()) {
                    this.hashCodeToPath.remove(hashCode);
                }
            }

            // Evicts by marker files: each .lru marker names its video by dropping the
            // four-character suffix, and markers are visited from the end of the list as sorted by
            // lruComparator.
            if (this.cachedFileCount >= maxFileCount) {
                try {
                    // Example: with the external limit, 150 * 0.6F truncates to 90.
                    long entriesToKeep = (long)((float)maxFileCount * 0.6F);
                    String dirPath = getVideoCacheDir(this.context);
                    File[] lruFiles = (new File(dirPath)).listFiles(lruFileFilter);
                    if (lruFiles != null && lruFiles.length > 0) {
                        ArrayList files = new ArrayList(lruFiles.length);

                        for(int i = 0; i < lruFiles.length; ++i) {
                            files.add(lruFiles[i]);
                        }

                        Collections.sort(files, lruComparator);
                        int extLen = ".lru".length();

                        // Walks from the end of the sorted list toward the front and deletes
                        // markers and their videos until fewer than maxFileCount * 0.6 remain.
                        for(int i = files.size() - 1; i >= 0; --i) {
                            File file = (File)files.get(i);
                            file.delete();
                            String path = file.getAbsolutePath();
                            String originalPath = path.substring(0, path.length() - extLen);
                            File originalFile = new File(originalPath);
                            // Only a marker whose video still exists lowers the count; stray
                            // markers are deleted without counting. With 160 files and a limit of
                            // 150, 71 videos go before the count of 89 falls below 90.
                            if (originalFile.exists()) {
                                --this.cachedFileCount;
                                originalFile.delete();
                                Integer removedHash = (Integer)this.fileNameToHashCode.remove(originalFile.getName());
                                if (removedHash != null) {
                                    this.hashCodeToPath.remove(removedHash);
                                }
                            }

                            // If the markers run out first, the loop ends with the count still
                            // high, and scheduleCleanup keeps posting cleanups while the count
                            // exceeds maxFileCount.
                            if (this.cachedFileCount < entriesToKeep) {
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Within this class, only onSucceeded and onCancelled are called on listeners.
     */
    public interface VideoLoadListener {
       void onProgress(String url, float progress, long size, Object tag);

       void onFailed(String url, Object tag);

       void onSucceeded(String url, String path, Object tag);

       void onCancelled(String url, Object tag);
    }
}
