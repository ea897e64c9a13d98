package unnamed;

import com.syteria.proxy.feedcomponent.manager.VideoDownloadManager;
import com.syteria.proxy.feedcomponent.manager.VideoKey;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The network download listener of the video download manager: when a video's download ends,
 * every request waiting for that video (keyed by the url's hash) is told it succeeded, with the
 * cached file's path, or failed; the video may then be downloaded again. Progress is not
 * reported.
 */
public class DownloadListenerAdapter implements Downloader.DownloadListener {

    final VideoDownloadManager manager;

    public DownloadListenerAdapter(VideoDownloadManager manager) {
        this.manager = manager;
    }

    /** Takes the requests waiting for the video downloaded from this url, or null. */
    private HashSet takeRequests(String originalUrl) {
        Map pending = VideoDownloadManager.getPendingRequests(this.manager);
        if (pending == null || originalUrl == null) {
            return null;
        }
        for (Iterator it = pending.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            HashSet requests = (HashSet) entry.getValue();
            if (requests == null) {
                continue;
            }
            synchronized (requests) {
                for (Object o : requests) {
                    VideoKey key = (VideoKey) o;
                    if (originalUrl.equals(key.originalUrl)) {
                        VideoDownloadManager.getUrlKeyToHashCode(this.manager).remove(key.url);
                        return requests;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result) {
        HashSet requests = takeRequests(url);
        if (requests == null || result == null) {
            return;
        }
        String path = result.getPath();
        if (!requests.isEmpty()) {
            VideoKey first = (VideoKey) requests.iterator().next();
            VideoDownloadManager.getHashCodeToPath(this.manager).put(Integer.valueOf(first.urlHash()), path);
        }
        VideoDownloadManager.accessNotifySuccess(this.manager, requests, path);
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result) {
        VideoDownloadManager.accessNotifyFailure(this.manager, takeRequests(url));
    }

    @Override
    public void onDownloadCanceled(String url) {
        VideoDownloadManager.accessNotifyFailure(this.manager, takeRequests(url));
    }

    @Override
    public void onDownloadProgress(String url, long totalSize, float progress) {
    }
}
