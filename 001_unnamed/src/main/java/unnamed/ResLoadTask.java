/*
 * Fetches one resource bitmap for ResDownloadManger. When the file under the index-selected base
 * directory is valid, the bitmap is served from the manager's bitmap cache, or decoded from disk
 * and cached, then passed to the listener. Otherwise a pending download entry is registered and
 * started.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.proxy.feedcomponent.ResEntry;
import com.syteria.util.QZLog;

import java.io.File;

import mqq.app.MobileQQ;

/**
 * 资源加载的任务
 */
public class ResLoadTask implements Runnable {

    final ResDownloadManger ownerManager;

    final int index;

    final String resUrl;

    final ResDownloadManger.ResLoadListener listener;

    /**
     * 构造函数
     * @param manager
     * @param index
     * @param url
     * @param listener
     */
    public ResLoadTask(ResDownloadManger manager, int index, String url, ResDownloadManger.ResLoadListener listener) {
        this.ownerManager = manager;
        this.index = index;
        this.resUrl = url;
        this.listener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        Bitmap inCache = null;
        // index must be within getResPaths(), or this throws ArrayIndexOutOfBoundsException.
        String baseDir = ResDownloadManger.getResPaths()[index];
        File file = ResDownloadManger.getResFile(baseDir, resUrl);
        if (ResDownloadManger.isFileValid(file)) {
            // file valid
            synchronized (this) {
                try {
                    // test memory.cache
                    inCache = ResDownloadManger.getBitmapCache(ownerManager).get(index + " " + resUrl);

                    // not in memcache
                    if (inCache == null) {
                        inCache = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } else {
                        if (listener != null)
                            listener.onDownloaded(index, resUrl, inCache);
                        // A cache hit reports and returns at once, skipping the re-put below.
                        return;
                    }
                } catch (OutOfMemoryError e) {
                    // Running out of memory while decoding is logged and leaves inCache null, so
                    // nothing is cached or reported.
                    QZLog.logError("crash", e.toString());
                }
            }

            // A null decode result, for an unreadable file, is likewise dropped without a
            // callback.
            if (inCache != null) {
                ResDownloadManger.getBitmapCache(ownerManager).put(index + " " + resUrl, inCache);
                if (listener != null) {
                    listener.onDownloaded(index, resUrl, inCache);
                }
            }
        } else {
            ResEntry entry = ResDownloadManger.createEntry(ownerManager, baseDir, index, resUrl, listener);
            // The download starts only when addPendingEntry returns true.
            if (ResDownloadManger.addPendingEntry(ownerManager, baseDir, entry)) {
                ResDownloadManger.startDownload(ownerManager, entry);
            }
        }
    }

}
