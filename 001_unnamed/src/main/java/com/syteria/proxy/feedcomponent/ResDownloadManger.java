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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.MobileQQ;

/**
 * Fetches pictures that are not shipped with the app (member badges as business 0, theme album
 * frames as business 1) into a folder per business, and hands them out as drawables. A request
 * for a picture not yet on disk starts its download and answers null; the listener hears when it
 * arrives.
 */
public class ResDownloadManger {
    private static final String TAG = "ResDownloadManger";
    private static final String[] BUSINESS_DIRS = {"vip", "theme_album"};
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static volatile ResDownloadManger instance;

    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** Requests waiting for a download, by url. */
    private final HashMap<String, ArrayList<ResEntry>> pending = new HashMap<String, ArrayList<ResEntry>>();
    private final Handler worker;

    private ResDownloadManger() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.worker = new Handler(thread.getLooper());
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
        if (file != null && file.isFile() && file.length() > 0) {
            return file;
        }
        enqueue(new ResEntry(urlOrKey, business, urlOrKey, listener));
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
            if (listener != null || URLUtil.isNetworkUrl(key)) {
                enqueue(new ResEntry(key, business, key, listener));
            }
            return null;
        }
        return new BitmapDrawable(BaseApplication.getContext().getResources(), bitmap);
    }

    /** The picture of a numbered resource; see getDrawable(int, String, ResLoadListener). */
    public Drawable getDrawable(int business, int resourceId, ResLoadListener listener) {
        return getDrawable(business, String.valueOf(resourceId), listener);
    }

    private File getDir(int business) {
        if (business < 0 || business >= BUSINESS_DIRS.length) {
            return null;
        }
        File dir = new File(BaseApplication.getContext().getFilesDir(), "res_download/" + BUSINESS_DIRS[business]);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot make " + dir);
        }
        return dir;
    }

    /** Where a resource is kept: its name (the url's last segment, or the key) in the folder. */
    private File getLocalFile(int business, String urlOrKey) {
        File dir = getDir(business);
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

    private static Bitmap decode(File file) {
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decode " + file, e);
            return null;
        }
    }

    private void enqueue(final ResEntry entry) {
        boolean first;
        synchronized (this.pending) {
            ArrayList<ResEntry> entries = this.pending.get(entry.url);
            first = entries == null;
            if (first) {
                entries = new ArrayList<ResEntry>(1);
                this.pending.put(entry.url, entries);
            }
            entries.add(entry);
        }
        if (first) {
            this.worker.post(new Runnable() {
                @Override
                public void run() {
                    download(entry.url, entry.type);
                }
            });
        }
    }

    /** Runs on the worker thread: fetches the url to its file, then answers everyone waiting. */
    private void download(String url, int business) {
        File file = getLocalFile(business, url);
        boolean ok = false;
        if (file != null && URLUtil.isNetworkUrl(url)) {
            File temp = new File(file.getPath() + ".tmp");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(CONNECT_TIMEOUT_MS);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    ok = temp.renameTo(file);
                }
            } catch (IOException e) {
                Log.w(TAG, "download failed: " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (temp.exists() && !ok) {
                    temp.delete();
                }
            }
        }
        ArrayList<ResEntry> entries;
        synchronized (this.pending) {
            entries = this.pending.remove(url);
        }
        if (entries == null) {
            return;
        }
        Bitmap bitmap = ok ? decode(file) : null;
        for (ResEntry entry : entries) {
            ResLoadListener listener = entry.listener;
            if (listener != null) {
                if (bitmap != null) {
                    this.bitmapCache.put(entry.cacheKey, bitmap);
                    listener.onDownloaded(entry.type, entry.key, bitmap);
                } else {
                    listener.onFailed(entry.type, entry.key);
                }
            }
            entry.recycle();
        }
    }

    /** Told, on a worker thread, when a requested resource has arrived or could not be had. */
    public interface ResLoadListener {
        void onDownloaded(int business, String key, Bitmap bitmap);

        void onFailed(int business, String key);
    }
}
