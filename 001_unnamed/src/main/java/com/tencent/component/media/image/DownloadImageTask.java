/*
 * Turns an image key into a drawable or a local file. execute checks the memory cache, then the
 * file at the key's local path, and only then starts a network download through one shared
 * downloader. Before a task starts a download, it registers itself in the shared pendingTasks map
 * under the URL it gives the downloader, so the shared download listener can find it. When no
 * download is possible, the task falls back to its parent or reports state 1. Instances are reused
 * through a capped, lock-guarded linked free list that is filled at class load.
 */
package com.tencent.component.media.image;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.IDownloader;
import com.tencent.component.media.ImageManagerEnv;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

import unnamed.DownloadTaskListener;
import unnamed.ImageTask;

public class DownloadImageTask extends ImageTask {
	private static final Object sPoolLock = new Object();
	private static DownloadImageTask sPool;
	private static int sPoolSize = 0;
	private DownloadImageTask next;

    /**
     * Created once in the static block and shared by every task.
     */
    private static IDownloader downloader = null;

    /**
     * Keyed by the exact URL handed to the downloader. For keys that need resolving, a lookup must
     * use the resolved URL rather than the original one.
     */
    private static ConcurrentHashMap<String, DownloadImageTask> pendingTasks = new ConcurrentHashMap();
    /**
     * Declared before the static block so it already exists when initDownloader passes it to
     * createDownloader; static initializers run in textual order.
     */
    private static ImageManagerEnv.ImageDownloaderListener downloaderListener = new DownloadTaskListener();

    public static ConcurrentHashMap getPendingTasks()
    {
        return pendingTasks;
    }
    
    private DownloadImageTask(ImageTask parent)
    {
        super(parent);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.next = null;
    }

    private DownloadImageTask(ImageKey key) {
        super(key);
        this.next = null;
    }

    @Override
    public void execute()
    {
        Drawable drawable = ImageManager.getInstance().getCachedDrawable(this.key);
        if (drawable != null) {
            notifyState(11, new Object[] { drawable });
        } else {
            // The local path must be prepared before the exists check below reads it.
            ImageManager.getInstance().prepareLocalPath(this.key);
            if (!new File(this.key.localPath).exists()) {
                boolean allowNetwork = ImageManager.getInstance().isNetworkAllowed(getKey());
                if (!allowNetwork) {
                    notifyState(1, new Object[] { this.key.originalUrl });
                    return;
                }
                if (this.key.needsResolve) {
                    // With no options the restore flag stays on; otherwise it follows
                    // useMemoryCache.
                    boolean enableRestore = true;
                    if (this.key.options != null) {
                        enableRestore = this.key.options.useMemoryCache;
                    }
                    String realUrl = this.key.originalUrl;
                    if (ImageManagerEnv.getInstance().isGifEnabled()) {
                        realUrl = ImageManagerEnv.getInstance().resolveUrl(realUrl, this.key.options);
                    }
                    // Registered before the download starts, so a listener callback that arrives
                    // at once can already find this task.
                    pendingTasks.put(realUrl, this);
                    ImageTracer.startTrace(this.key.originalUrl);
                    downloader.download(realUrl, this.key.localPath, enableRestore);

                } else if ((ImageManagerEnv.getInstance().isDiskCacheEnabled()) && (this.key.isAvatar())) {
                    pendingTasks.put(this.key.originalUrl, this);
                    // Unlike the branch above, an avatar download is registered under the original
                    // URL and passes an empty local path and false instead of the key's path and
                    // restore flag.
                    downloader.download(this.key.originalUrl, "", false);
                } else if (this.parent != null) {
                    this.parent.execute();
                } else {
                    notifyState(1, new Object[] { this.key.originalUrl });
                }

            } else {
                // The file is already on disk, so no download starts; state 12 carries no data.
                notifyState(12, new Object[0]);
            }
        }
    }

    /**
     * Empty, so any message sent to this task is ignored.
     */
    @Override
    protected void handleMessage(int what, Object... data)
    {
    }

    private static void initDownloader()
    {
        downloader = ImageManagerEnv.getInstance().createDownloader(downloaderListener);
    }

    public static IDownloader getDownloader()
    {
        return downloader;
    }

    public static DownloadImageTask obtain(ImageTask parent) {
        DownloadImageTask task = null;
        if (poolEnabled) {
            synchronized (sPoolLock) {
                if (sPool != null) {
                    task = sPool;
                    // Pops the head of the free list and clears its link, so the reused task no
                    // longer points into the pool.
                    sPool = sPool.next;
                    task.next = null;
                    sPoolSize -= 1;
                    task.reuse(parent);
                    return task;
                }
            }
        }
        task = new DownloadImageTask(parent);
        return task;
    }

    public static DownloadImageTask obtain(ImageKey key) {
        DownloadImageTask task = null;
        if (poolEnabled) {
            synchronized (sPoolLock) {
                if (sPool != null) {
                    task = sPool;
                    sPool = sPool.next;
                    task.next = null;
                    sPoolSize -= 1;
                    task.reuse(key);
                    return task;
                }
            }
        }
        task = new DownloadImageTask(key);
        return task;
    }

    @Override
    public void recycle() {
        if (poolEnabled) {
            // Reset runs outside the lock. When 200 tasks are already pooled, this one is not
            // added and is left to the garbage collector. With pooling off, recycle does nothing.
            reset();
            synchronized (sPoolLock) {
                if (sPoolSize < 200) {
                    this.next = sPool;
                    sPool = this;
                    sPoolSize += 1;
                }
            }
        }
    }

    public static void prefillPool() {
    	synchronized (sPoolLock) {
            sPool = null;
            for (int i = 0; i < initialPoolSize; i++) {
    			// The cast selects the ImageKey constructor; a bare null would match both private
    			// constructors.
    			DownloadImageTask task = new DownloadImageTask((ImageKey)null);
                task.next = sPool;
                sPool = task;
                sPoolSize += 1;
            }    		
    	}
    }

    static
    {
        initDownloader();
        // sPoolSize is zeroed here because prefillPool adds to the count without resetting it.
        sPool = null;
        sPoolSize = 0;
        prefillPool();
    }

}
