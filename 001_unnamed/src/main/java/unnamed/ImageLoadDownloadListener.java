package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.component.cache.image.ImageLoader;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import java.util.Collection;

/**
 * Download listener of an image load job: once the image is in the file cache (the path the job
 * put in the request's tag) it is loaded through the image cache and handed to every request
 * waiting on the job's key; a failed download fails them, a cancelled one cancels them, and
 * progress reaches them as it comes.
 */
public class ImageLoadDownloadListener implements Downloader.DownloadListener {

    final ImageLoadJob job;

    public ImageLoadDownloadListener(ImageLoadJob job) {
        this.job = job;
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result) {
        ImageLoader.Request request = this.job.request;
        String path = result != null && !TextUtils.isEmpty(result.getPath()) ? result.getPath() : request.tag;
        if (TextUtils.isEmpty(path)) {
            onDownloadFailed(url, result);
            return;
        }
        request.filePath = path;
        request.cacheListener = ImageLoader.createCacheListenerFor(this.job.loader, this.job.cacheKey, request, false, false);
        Drawable drawable = ImageLoader.getImageCache(this.job.loader).loadDrawable(request.normalizedSource, request.filePath, request.cacheListener, request.options);
        // A null drawable means the cache loads it later and its listener delivers the result.
        if (drawable != null) {
            Collection requests = ImageLoader.takeRequestsFor(this.job.loader, this.job.cacheKey, true);
            ImageLoader.deliverDrawablesFor(this.job.loader, this.job.cacheKey, requests, drawable);
        }
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result) {
        ImageLoader.notifyFailuresFor(this.job.loader, this.job.cacheKey, ImageLoader.takeRequestsFor(this.job.loader, this.job.cacheKey, true));
    }

    @Override
    public void onDownloadCanceled(String url) {
        ImageLoader.notifyCancelsFor(this.job.loader, this.job.cacheKey, ImageLoader.takeRequestsFor(this.job.loader, this.job.cacheKey, true));
    }

    @Override
    public void onDownloadProgress(String url, long totalSize, float progress) {
        ImageLoader.notifyProgressFor(this.job.loader, this.job.cacheKey, ImageLoader.takeRequestsFor(this.job.loader, this.job.cacheKey, false), progress);
    }
}
