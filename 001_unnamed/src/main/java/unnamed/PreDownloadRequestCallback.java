/*
 * Turns a feeds answer into a pre-download batch. collectUrls extracts unique picture URLs.
 * onTaskResponse stores them on the downloader and asks the image loader for each one. One
 * ItemListener per URL reports back when its picture ends. The downloader object is the shared
 * lock for the pending list and counts, so updates from loader callbacks and from this thread all
 * synchronize on it.
 */
package unnamed;

import NS_MOBILE_FEEDS.mobile_feeds_rsp;
import NS_MOBILE_FEEDS.single_feed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.util.QZLog;
import com.syteria.util.image.FeedsImagePreDownloader;
import com.syteria.util.image.FeedsImgPredownReporter;
import com.tencent.component.media.image.ImageLoader;

import java.util.ArrayList;

/**
 * Answer to the pre-download list request: the picture URLs of the feeds in the answer become the
 * downloader's pending list and are fetched into the image cache one by one; each one done (or
 * failed) leaves the list, and the run ends when the list is empty. A failed request, or one
 * without pictures, ends the run at once.
 */
public class PreDownloadRequestCallback implements IQZoneServiceListener {
    final FeedsImagePreDownloader downloader;

    public PreDownloadRequestCallback(FeedsImagePreDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        ArrayList<String> urls = collectUrls(task);
        // An empty list covers a failed task as well as an answer without pictures, so the run
        // ends without touching the pending list.
        if (urls.isEmpty()) {
            FeedsImagePreDownloader.callFinishPreDownload(downloader);
            return;
        }
        // The pending list and total are set together under the lock before any load starts. A
        // loader callback therefore always finds the full list.
        synchronized (downloader) {
            // A copy is stored, so the downloader's list shrinking as pictures finish never
            // disturbs this loop over urls.
            FeedsImagePreDownloader.setPendingUrls(downloader, new ArrayList<String>(urls));
            FeedsImagePreDownloader.setTotalCount(downloader, urls.size());
        }
        for (String url : urls) {
            ImageLoader.Options options = ImageLoader.Options.obtain();
            options.isPreload = true;
            // A fresh listener per URL gives each load its own finished flag.
            ItemListener listener = new ItemListener(downloader);
            Drawable cached = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(url, listener, options);
            if (cached != null) {
                // Already in the cache: no callback comes for it.
                listener.done(url, true);
            }
        }
    }

    private static ArrayList<String> collectUrls(QZoneTask task) {
        ArrayList<String> urls = new ArrayList<String>();
        if (task == null || !task.succeeded()) {
            return urls;
        }
        Object response = task.response;
        // When the task's response field holds no feeds answer, the request's rsp is tried
        // instead.
        if (!(response instanceof mobile_feeds_rsp) && task.request != null) {
            response = task.request.rsp;
        }
        if (!(response instanceof mobile_feeds_rsp)) {
            return urls;
        }
        ArrayList<single_feed> feeds = ((mobile_feeds_rsp) response).all_feeds_data;
        if (feeds == null) {
            return urls;
        }
        for (single_feed feed : feeds) {
            // Each raw feed is converted only to reach its picture cell. Feeds without pictures
            // are skipped.
            BusinessFeedData data = BusinessFeedData.createFrom(feed, 0);
            CellPictureInfo pictureInfo = data != null ? data.getPictureInfo() : null;
            if (pictureInfo == null || pictureInfo.pictures == null) {
                continue;
            }
            for (Object item : pictureInfo.pictures) {
                if (!(item instanceof PictureItem)) {
                    continue;
                }
                PictureItem picture = (PictureItem) item;
                // The current URL is preferred. The big URL is used only when the current one is
                // null or empty.
                String url = picture.currentUrl != null ? picture.currentUrl.url : null;
                if (TextUtils.isEmpty(url) && picture.bigUrl != null) {
                    url = picture.bigUrl.url;
                }
                // Duplicates are dropped, so the total counts each picture once. For example, two
                // feeds sharing one picture give one pending URL.
                if (!TextUtils.isEmpty(url) && !urls.contains(url)) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    /** Hears one pre-downloaded picture and takes it off the pending list when it ends. */
    static class ItemListener implements ImageLoader.ImageLoadListener {
        final FeedsImagePreDownloader downloader;
        /**
         * Stops a second report for the same load, for example the cached path calling done and a
         * loader callback arriving later. It is read and set only under the downloader's lock.
         */
        private boolean finished;

        ItemListener(FeedsImagePreDownloader downloader) {
            this.downloader = downloader;
        }

        /**
         * A success raises the downloaded count and is recorded with the reporter. A failure is
         * only logged, at colour level. Either way the URL goes to callOnPendingUrlRemoved, so
         * every picture leaves the pending list once.
         */
        void done(String url, boolean succeeded) {
            synchronized (downloader) {
                if (finished) {
                    return;
                }
                finished = true;
                if (succeeded) {
                    FeedsImagePreDownloader.incrementDownloadedCount(downloader);
                    FeedsImgPredownReporter.getInstance().recordPreDownloadedUrl(url);
                } else if (QZLog.isColorLevel()) {
                    QZLog.i(FeedsImagePreDownloader.getTag(), 2, "predownload failed : " + url);
                }
                FeedsImagePreDownloader.callOnPendingUrlRemoved(downloader, url);
            }
        }

        @Override
        public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
            done(url, true);
        }

        @Override
        public void onImageFailed(String url, ImageLoader.Options options) {
            done(url, false);
        }

        /**
         * A cancelled load counts as a failure, so it still leaves the pending list and the run
         * can end.
         */
        @Override
        public void onImageCanceled(String url, ImageLoader.Options options) {
            done(url, false);
        }
    }
}
