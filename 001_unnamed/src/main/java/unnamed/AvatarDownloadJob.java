/*
 * Background job that fetches one file entry for a FileLoader. A network URL is downloaded into
 * the file cache under the entry's name; any other URL fails the entry at once. Results reach the
 * loader's listeners either through the download listener stored on the entry or through
 * FileLoader.dispatchFailed.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.component.cache.file.FileEntry;
import com.syteria.component.cache.file.FileLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.network.utils.thread.ThreadPool;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;

import cooperation.qzone.cache.CacheManager;

import mqq.app.MobileQQ;

public class AvatarDownloadJob implements ThreadPool.Job<Object> {
    final FileLoader loader;
    final FileEntry entry;
    final String url;

    public AvatarDownloadJob(final FileLoader loader,
                             final FileEntry entry,
                             final String url) {
        this.loader = loader;
        this.entry = entry;
        this.url = url;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public Object run(ThreadPool.JobContext jc) {
        // A local path is resolved first, but for a network URL the branch below overwrites
        // filePath with the cache path.
        if (TextUtils.isEmpty(this.entry.filePath)) {
            this.loader.resolveLocalFile(this.entry);
        }
        if (URLUtil.isNetworkUrl(this.url)) {
            this.entry.filePath = CacheManager.getFileCacheService().getPath(this.entry.fileName);
            // filePath is set just above and the listener is stored before the download starts, so
            // the listener sees the target path when the download finishes.
            this.entry.listener = FileLoader.newDownloadListener(this.loader, this.entry);
            // insertMtype tags the URL with qzAvatar before it goes to the downloader, and the
            // file is written to the cache path.
            FileLoader.getDownloader(this.loader).download(
                MsfSdkUtils.insertMtype("qzAvatar", this.url),
                this.entry.filePath,
                true,
                this.entry.listener
            );
        } else {
            // URLUtil.isNetworkUrl is false for a bare file path or an empty string, so those
            // never reach the downloader.
            FileLoader.dispatchFailed(this.loader, this.entry,
                FileLoader.fetchListeners(this.loader, this.entry, true));
        }
        // Always returns null; outcomes are reported only through listeners.
        return null;
    }
}
