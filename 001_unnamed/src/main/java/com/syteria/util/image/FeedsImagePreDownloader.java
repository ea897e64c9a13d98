/*
 * Runs one process-wide round of feed image pre-downloading. startPreDownload sends a request
 * through the business looper, and the callback object it builds is given this instance. The
 * pending URL list, the counters and the finish step are reachable from outside through public
 * static accessors that take the instance. Each URL removed through onPendingUrlRemoved shrinks
 * the list, and emptying it triggers finishPreDownload, which reports the counts, clears the state
 * and notifies a weakly held listener. downloadCard loads single card images separately and
 * announces successes by broadcast.
 */
package com.syteria.util.image;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.protocol.QzoneGetPreDownloadPicRequest;
import com.syteria.statistic.AccManager;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import cooperation.qzone.QZoneHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.CardImageLoadListener;
import unnamed.PreDownloadCancelReceiver;
import unnamed.PreDownloadRequestCallback;

public class FeedsImagePreDownloader {
    /**
     * Static, but assigned in the constructor. The no-argument Handler binds to the Looper of the
     * thread that first calls getInstance, and this handler is passed to every request task.
     */
    private static Handler handler = null;
    /**
     * Shared across calls; it is set when a request is sent and cleared only in finishPreDownload.
     */
    private static boolean downloading = false;
    private static final String TAG = FeedsImagePreDownloader.class.getSimpleName();
    public static final String CANCEL_ACTION = "com.tencent.intent.QZONE_PRE_DOWNLOAD_CANCEL";
    public static final String CARD_TAG = "QZoneCardLogic";
    private static FeedsImagePreDownloader instance = null;
    private static Object instanceLock = new Object();
    private ArrayList pendingUrls;
    private int totalCount;
    private int downloadedCount;
    private WeakReference listenerRef;
    private BroadcastReceiver cancelReceiver;
    /**
     * Time of the last request sent, in milliseconds, used by the ten-minute gate in
     * startPreDownload.
     */
    private static long lastRequestTime = 0;

    private FeedsImagePreDownloader() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        pendingUrls = new ArrayList();
        totalCount = 0;
        downloadedCount = 0;
        handler = new Handler();
        cancelReceiver = new PreDownloadCancelReceiver(this);
    }

    /**
     * Builds the single instance lazily under instanceLock. The second check inside the lock means
     * that two racing first callers construct only one instance.
     */
    public static FeedsImagePreDownloader getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new FeedsImagePreDownloader();
                }
            }
        }
        return instance;
    }

    public void registerCancelReceiver() {
        IntentFilter cancelPreDownInter = new IntentFilter();
        cancelPreDownInter.addAction(CANCEL_ACTION);
        // Until this runs, CANCEL_ACTION broadcasts are not delivered to this instance's receiver.
        BaseApplicationImpl.getContext().registerReceiver(cancelReceiver, cancelPreDownInter);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * 获取图片预下载列表，10分钟内且仍在下载中时不会再次请求
     */
    public void startPreDownload(DownloadListener downloadlistener) {
        // Skips only when both conditions hold: a request went out less than ten minutes (600,000
        // ms) ago, and a round is still running. For example, 4 minutes after a request with
        // downloading still true, nothing happens. After 11 minutes a new request is sent even in
        // the middle of a round, and it replaces the listener.
        if (System.currentTimeMillis() - lastRequestTime >= (1000 * 60 * 10) || downloading == false) {
            downloading = true;
            lastRequestTime = System.currentTimeMillis();
            // The weak reference keeps this singleton from holding the caller alive; if the
            // listener is collected, the finish callback is silently skipped.
            listenerRef = new WeakReference(downloadlistener);
            QzoneGetPreDownloadPicRequest localQzoneGetPreDownloadPicRequest = new QzoneGetPreDownloadPicRequest();
            QZoneTask localQZoneTask = new QZoneTask(localQzoneGetPreDownloadPicRequest, handler, new PreDownloadRequestCallback(this), 100);
            QZoneBusinessLooper.getInstance().runTask(localQZoneTask);
        }
    }

    /**
     * Finishes the round when the list becomes empty. The size is checked even if url was absent,
     * so a removal on an already-empty list runs finishPreDownload again.
     */
    private void onPendingUrlRemoved(String url) {
        pendingUrls.remove(url);
        if (pendingUrls.size() == 0) {
            finishPreDownload();
        }
    }

    private void finishPreDownload() {
        if (QZLog.isColorLevel()) {
            QZLog.i(TAG + TAG + "QZonePreDownload", 2, "predownload finish! downloaded count=" + downloadedCount);
        }
        // The report runs before the counters are zeroed, so it sees this round's numbers.
        AccManager.reportPreDownloadResult(downloadedCount, totalCount);
        totalCount = 0;
        downloadedCount = 0;
        downloading = false;
        QZoneHelper.onPreDownloadFinish();
        if (listenerRef != null) {
            DownloadListener listener = (DownloadListener) listenerRef.get();
            if (listener != null) {
                listener.onDownloadFinished();
            }
        }
    }

    /**
     * Only asks the image loader to cancel each pending URL; it does not clear the list, the
     * counters or the downloading flag itself.
     */
    public void cancelPreDownload() {
        if (pendingUrls.size() == 0 || downloading == false) {
            return;
        }
        // Iterates a copy, so removals from pendingUrls made while the loop runs cannot disturb
        // the iteration.
        ArrayList<String> array = (ArrayList<String>) pendingUrls.clone();
        for (String url : array) {
            if (QZLog.isColorLevel()) {
                QZLog.i(TAG, 2, "predownload cancel : " + url);
            }
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().cancelLoad(url);
            }
        }
    }

    public void downloadCard(String url) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The broadcast is sent only when the load call returns non-null; a null result sends
        // nothing from here.
        if (imageLoader.loadDrawableWithListener(url, new CardImageLoadListener(this)) != null) {
            if (QZLog.isColorLevel()) {
                QZLog.i(CARD_TAG + TAG, 2, "download card sucess,url:" + url);
            }
            Intent intent = new Intent("QZoneCardPreDownload");
            intent.putExtra("cardurl", url);
            intent.putExtra("result", "sucess");
            if (QLog.isColorLevel()) {
                QLog.d(CARD_TAG + TAG, 2, "actionString: " + intent.getAction());
            }
            BaseApplication.getContext().sendBroadcast(intent);
        }
    }

    // Static accessors for the private state
    public static int incrementDownloadedCount(FeedsImagePreDownloader downloader) {
        // Post-increment: the count before adding one is returned, so a count of 3 becomes 4 and 3
        // is returned.
        return downloader.downloadedCount++;
    }

    public static int setTotalCount(FeedsImagePreDownloader downloader, int totalCount) {
        downloader.totalCount = totalCount;
        return totalCount;
    }

    public static String getTag() {
        return TAG;
    }

    public static ArrayList getPendingUrls(FeedsImagePreDownloader downloader) {
        return downloader.pendingUrls;
    }

    /**
     * Replaces the list object, so code still holding the list returned earlier by getPendingUrls
     * keeps the detached one.
     */
    public static ArrayList setPendingUrls(FeedsImagePreDownloader downloader, ArrayList pendingUrls) {
        downloader.pendingUrls = pendingUrls;
        return pendingUrls;
    }

    public static void callFinishPreDownload(FeedsImagePreDownloader downloader) {
        downloader.finishPreDownload();
    }

    public static void callOnPendingUrlRemoved(FeedsImagePreDownloader downloader, String url) {
        downloader.onPendingUrlRemoved(url);
    }

    /** Told when a round of pre-downloading has finished. */
    public interface DownloadListener {
        void onDownloadFinished();
    }
}
