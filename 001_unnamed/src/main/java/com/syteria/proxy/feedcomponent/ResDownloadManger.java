package com.syteria.proxy.feedcomponent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.webkit.URLUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.qphone.base.util.BaseApplication;

import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.thread.PriorityThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import mqq.app.MobileQQ;

import unnamed.ResBitmapLoadTask;
import unnamed.ResDownloadJob;
import unnamed.ResDownloadListener;
import unnamed.ResLoadTask;

/**
 * Fetches pictures that are not shipped with the app (member badges as business 0, theme album
 * frames as business 1) into a folder per business, and hands them out as drawables. A request
 * for a picture not yet on disk starts its download and answers null; the listener hears when it
 * arrives.
 */
public class ResDownloadManger {
    private static final String TAG = "ResDownloadManger";
    private static final String[] BUSINESS_DIRS = {"vip", "theme_album"};
    private static volatile ResDownloadManger instance;
    /** The folders of the businesses, by business index (see getResPaths). */
    private static String[] resPaths;
    /** Local paths whose download finished in this run (see markDownloaded). */
    private static final Set<String> downloadedPaths = new HashSet<String>();

    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** Requests waiting for a download, by url. */
    private final HashMap<String, ArrayList<ResEntry>> pending = new HashMap<String, ArrayList<ResEntry>>();
    private final Handler worker;
    /** Hears every download this manager starts and answers the entries waiting on its url. */
    private final Downloader.DownloadListener downloadListener;
    private Downloader downloader;

    private ResDownloadManger() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.worker = new Handler(thread.getLooper());
        this.downloadListener = new ResDownloadListener(this);
    }

    public static ResDownloadManger getInstance() {
        if (instance == null) {
            synchronized (ResDownloadManger.class) {
                if (instance == null) {
                    instance = new ResDownloadManger();
                }
            }
        }
        return instance;
    }

    /** Whether the business already has pictures on disk. */
    public boolean isResourceReady(int business) {
        File dir = getDir(business);
        String[] names = dir == null ? null : dir.list();
        return names != null && names.length > 0;
    }

    /** Same as isResourceReady. */
    public boolean isResReady(int business) {
        return isResourceReady(business);
    }

    /**
     * The local file of a resource when it is on disk; otherwise starts fetching it (a url is
     * downloaded, a bare name cannot be fetched and fails) and answers null.
     */
    public File requestResource(int business, String urlOrKey, ResLoadListener listener) {
        File file = getLocalFile(business, urlOrKey);
        if (isFileValid(file)) {
            return file;
        }
        if (file != null) {
            // Checked again on the worker: it may have come meanwhile, else its download starts.
            this.worker.post(new ResBitmapLoadTask(this, business, urlOrKey, listener));
        }
        return null;
    }

    /** Same as requestResource. */
    public File requestRes(int business, String key, ResLoadListener listener) {
        return requestResource(business, key, listener);
    }

    /**
     * The picture of a resource as a drawable, from memory or disk; null when it is not there
     * yet, in which case it is requested and the listener told when it comes.
     */
    public Drawable getDrawable(int business, String key, ResLoadListener listener) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String cacheKey = business + " " + key;
        Bitmap bitmap = this.bitmapCache.get(cacheKey);
        if (bitmap == null) {
            File file = getLocalFile(business, key);
            if (file != null && file.isFile()) {
                bitmap = decode(file);
                if (bitmap != null) {
                    this.bitmapCache.put(cacheKey, bitmap);
                }
            }
        }
        if (bitmap == null) {
            if (business >= 0 && business < BUSINESS_DIRS.length && (listener != null || URLUtil.isNetworkUrl(key))) {
                // Loaded or fetched on the worker; the listener hears when the picture is there.
                this.worker.post(new ResLoadTask(this, business, key, listener));
            }
            return null;
        }
        return new BitmapDrawable(BaseApplication.getContext().getResources(), bitmap);
    }

    /** The picture of a numbered resource; see getDrawable(int, String, ResLoadListener). */
    public Drawable getDrawable(int business, int resourceId, ResLoadListener listener) {
        return getDrawable(business, String.valueOf(resourceId), listener);
    }

    /** The folder of a business (made when missing), or null for an unknown business. */
    private static File getDir(int business) {
        if (business < 0 || business >= BUSINESS_DIRS.length) {
            return null;
        }
        File dir = new File(getResPaths()[business]);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot make " + dir);
        }
        return dir;
    }

    /** The folder path of each business, by business index: 0 member badges, 1 theme albums. */
    public static String[] getResPaths() {
        if (resPaths == null) {
            File root = new File(BaseApplication.getContext().getFilesDir(), "res_download");
            String[] paths = new String[BUSINESS_DIRS.length];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = new File(root, BUSINESS_DIRS[i]).getAbsolutePath();
            }
            resPaths = paths;
        }
        return resPaths;
    }

    /** Where a resource is kept: its name (the url's last segment, or the key) in the folder. */
    public static File getResFile(String dir, String urlOrKey) {
        if (dir == null || TextUtils.isEmpty(urlOrKey)) {
            return null;
        }
        String name = urlOrKey;
        int slash = name.lastIndexOf('/');
        if (slash >= 0 && slash < name.length() - 1) {
            name = name.substring(slash + 1);
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.indexOf('.') < 0) {
            name = name + ".png";
        }
        return new File(dir, name);
    }

    /** The file of a resource of a business; null for an unknown business or an empty key. */
    public static File getLocalFile(int business, String urlOrKey) {
        File dir = getDir(business);
        return dir == null ? null : getResFile(dir.getPath(), urlOrKey);
    }

    /**
     * The path a url is downloaded to: its file in the folder of the business that asked for it
     * (the first request waiting on it; business 0 when none waits).
     */
    public static String getLocalPath(String url) {
        File file = getLocalFile(getInstance().businessOf(url), url);
        return file == null ? null : file.getAbsolutePath();
    }

    private int businessOf(String url) {
        synchronized (this.pending) {
            ArrayList<ResEntry> entries = this.pending.get(url);
            return entries == null || entries.isEmpty() ? 0 : entries.get(0).type;
        }
    }

    /** A file on disk with content. */
    public static boolean isFileValid(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /** The download to this path finished in this run: its file is whole. */
    public static void markDownloaded(String path) {
        if (path != null) {
            synchronized (downloadedPaths) {
                downloadedPaths.add(path);
            }
        }
    }

    /** A downloaded file that is on disk with content and whose download finished. */
    public static boolean isFileReady(File file) {
        if (!isFileValid(file)) {
            return false;
        }
        synchronized (downloadedPaths) {
            return downloadedPaths.contains(file.getAbsolutePath());
        }
    }

    private static Bitmap decode(File file) {
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decode " + file, e);
            return null;
        }
    }

    // ---- what the load tasks, the download job and its listener reach ------------------------

    /** Decoded pictures by "business key" (ResEntry.cacheKey). */
    public static LruCache<String, Bitmap> getBitmapCache(ResDownloadManger manager) {
        return manager.bitmapCache;
    }

    /** A request for the resource called urlOrKey of the business whose folder is dir. */
    public static ResEntry createEntry(ResDownloadManger manager, String dir, int business, String urlOrKey, ResLoadListener listener) {
        return new ResEntry(urlOrKey, business, urlOrKey, listener);
    }

    /**
     * Puts the request with the others waiting on its url; true when it is the first, so its
     * download is to be started. The business folder is made ready for the file.
     */
    public static boolean addPendingEntry(ResDownloadManger manager, String dir, ResEntry entry) {
        if (dir != null) {
            File folder = new File(dir);
            if (!folder.exists() && !folder.mkdirs()) {
                Log.w(TAG, "cannot make " + folder);
            }
        }
        synchronized (manager.pending) {
            ArrayList<ResEntry> entries = manager.pending.get(entry.url);
            boolean first = entries == null;
            if (first) {
                entries = new ArrayList<ResEntry>(1);
                manager.pending.put(entry.url, entries);
            }
            entries.add(entry);
            return first;
        }
    }

    /**
     * Starts fetching the request's url on the download pool; a bare name cannot be fetched, so
     * everyone waiting on it is told at once that it failed.
     */
    public static void startDownload(ResDownloadManger manager, ResEntry entry) {
        if (URLUtil.isNetworkUrl(entry.url)) {
            PriorityThreadPool.getDefault().submit(new ResDownloadJob(manager, entry));
            return;
        }
        for (ResEntry waiting : getEntries(manager, entry.url, true)) {
            if (waiting.listener != null) {
                waiting.listener.onFailed(waiting.type, waiting.key);
            }
            waiting.recycle();
        }
    }

    /** The requests waiting on a url (never null); remove takes them off the waiting list. */
    public static Collection<ResEntry> getEntries(ResDownloadManger manager, String url, boolean remove) {
        synchronized (manager.pending) {
            ArrayList<ResEntry> entries = remove ? manager.pending.remove(url) : manager.pending.get(url);
            return entries == null ? new ArrayList<ResEntry>(0) : new ArrayList<ResEntry>(entries);
        }
    }

    /** The downloader the resources are fetched with, made on first use. */
    public static synchronized Downloader getDownloader(ResDownloadManger manager) {
        if (manager.downloader == null) {
            manager.downloader = DownloaderFactory.getInstance(BaseApplication.getContext()).getCommonDownloader();
        }
        return manager.downloader;
    }

    public static Downloader.DownloadListener getListener(ResDownloadManger manager) {
        return manager.downloadListener;
    }

    /** Told, on a worker thread, when a requested resource has arrived or could not be had. */
    public interface ResLoadListener {
        void onDownloaded(int business, String key, Bitmap bitmap);

        void onFailed(int business, String key);
    }
}
