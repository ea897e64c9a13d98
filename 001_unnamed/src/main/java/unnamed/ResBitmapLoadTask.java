/*
 * Loads one resource bitmap for a listener in one of three ways: from the manager's memory cache,
 * by decoding the local file, or by queuing a download when the file is not valid. The resource
 * path is taken from the manager's path table by index. Cache entries are keyed by index and file
 * name. A decoded bitmap is cached before the listener is told, while a cache hit notifies the
 * listener without caching again.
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

public class ResBitmapLoadTask implements Runnable {
    final ResDownloadManger.ResLoadListener loadListener;
    final ResDownloadManger manager;
    final int index;
    final String fileName;

    public ResBitmapLoadTask(ResDownloadManger resDownloadManger, int i, String str, ResDownloadManger.ResLoadListener resLoadListener) {
        this.manager = resDownloadManger;
        this.index = i;
        this.fileName = str;
        this.loadListener = resLoadListener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        // An index outside the path table throws ArrayIndexOutOfBoundsException here.
        String resPath = ResDownloadManger.getResPaths()[this.index];
        File file = ResDownloadManger.getResFile(resPath, this.fileName);
        if (ResDownloadManger.isFileValid(file)) {
            synchronized (this) {
                try {
                    // The key is the index, a space, then the file name, so index 2 with "bg.png"
                    // gives "2 bg.png".
                    bitmap = ResDownloadManger.getBitmapCache(this.manager).get(this.index + " " + this.fileName);
                    if (bitmap == null) {
                        // 缓存未命中，从本地文件解码
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } else {
                        if (this.loadListener != null) {
                            this.loadListener.onDownloaded(this.index, this.fileName, bitmap);
                        }
                        return;
                    }
                } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError is caught and logged and leaves bitmap null, so nothing
                    // is cached and the listener is not called.
                    QZLog.e("crash", e.toString());
                }
            }
            // A decode that returns null also skips caching and notification.
            if (bitmap != null) {
                ResDownloadManger.getBitmapCache(this.manager).put(this.index + " " + this.fileName, bitmap);
                if (this.loadListener != null) {
                    this.loadListener.onDownloaded(this.index, this.fileName, bitmap);
                }
            }
        } else {
            // 本地文件不可用时创建下载任务
            ResEntry entry = ResDownloadManger.createEntry(this.manager, resPath, this.index, this.fileName, this.loadListener);
            // The download starts only when the manager accepts the entry as pending.
            if (ResDownloadManger.addPendingEntry(this.manager, resPath, entry)) {
                ResDownloadManger.startDownload(this.manager, entry);
            }
        }
    }
}
