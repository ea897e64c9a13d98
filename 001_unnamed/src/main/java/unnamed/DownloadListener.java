package unnamed;

import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.ImageTracer;

import java.util.HashSet;
import java.util.Iterator;

/**
 * The download listener ImageManager hands to its downloader. Downloads are keyed by the url's
 * cache key in the manager's loading map, which holds the ids of the requests waiting for that
 * file; each id's pending keys are then delivered (decoded) on success, failed on failure, or
 * told the progress.
 */
public class DownloadListener implements ImageManagerEnv.ImageDownloaderListener {

    final ImageManager manager;

    public DownloadListener(ImageManager manager) {
        this.manager = manager;
    }

    private HashSet idsFor(String url, boolean remove) {
        String key = ImageKey.extractUrlKey(ImageManagerEnv.getInstance().getCacheKey(url), false);
        Object ids = remove ? ImageManager.getLoadingUrls(this.manager).remove(key)
                : ImageManager.getLoadingUrls(this.manager).get(key);
        return ImageManager.copyKeys(this.manager, (HashSet) ids);
    }

    @Override
    public void onDownloadStart(String url) {
        ImageTracer.traceDownloadStart(url);
    }

    @Override
    public void onDownloadProgress(String url, long totalBytes, float progress) {
        for (Iterator it = idsFor(url, false).iterator(); it.hasNext(); ) {
            Object id = it.next();
            HashSet keys = (HashSet) ImageManager.getPendingKeys(this.manager).get(id);
            if (keys != null) {
                ImageManager.notifyProgressAll(this.manager, new HashSet(keys), totalBytes, progress);
            }
        }
    }

    @Override
    public void onDownloadComplete(String url, String path, boolean success) {
        if (!success) {
            onDownloadFailed(url);
            return;
        }
        for (Iterator it = new HashSet(idsFor(url, true)).iterator(); it.hasNext(); ) {
            HashSet keys = (HashSet) ImageManager.getPendingKeys(this.manager).get(it.next());
            if (keys == null || keys.isEmpty()) {
                continue;
            }
            // One key per id: delivery decodes the file once for every key waiting on that id.
            ImageManager.deliverOrQueue(this.manager, (ImageKey) keys.iterator().next());
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        ImageTracer.traceDownloadFailed(url);
        for (Iterator it = new HashSet(idsFor(url, true)).iterator(); it.hasNext(); ) {
            HashSet keys = (HashSet) ImageManager.getPendingKeys(this.manager).remove(it.next());
            ImageManager.notifyFailedAll(this.manager, ImageManager.takeKeys(this.manager, keys));
        }
    }
}
