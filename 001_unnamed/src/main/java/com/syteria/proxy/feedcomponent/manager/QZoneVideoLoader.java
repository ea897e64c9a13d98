/*
 * Acts as the single VideoLoader for playback, preloading and caching, and most of its calls
 * forward to the shared VideoManager and PlayerConfig. The first getInstance builds the loader,
 * and its constructor copies remote config values such as cache size, speed limits, content types
 * and host lists into PlayerConfig. When a download fails with HTTP 403, the shared
 * StrategyDownload retry logic gets a fresh url: it posts a lookup to a business handler thread,
 * then blocks on a CountDownLatch until the lookup's callback counts it down or the timeout
 * passes. A static map caches illegal-video check results for checkIllegal and
 * filterUncheckedUrls.
 */
package com.syteria.proxy.feedcomponent.manager;

import NS_MOBILE_VIDEO.UrlInput;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.VideoIllegalInfo;
import com.syteria.util.QZLog;
import com.syteria.video.service.QZoneVideoCheckService;
import com.syteria.video.service.QZoneVideoReportService;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.VideoLoader;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.proxy.QzoneVideoKeyGenerator;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy.OnConnectionChangeListener;
import com.tencent.mobileqq.qzoneplayer.report.VideoReporter;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;
import com.tencent.mobileqq.qzoneplayer.video.onVideoIllegalCallback;
import com.tencent.mobileqq.qzoneplayer.videosource.TcDataSourceUtils;

import common.config.service.QzoneConfig;

import cooperation.qzone.cache.CacheManager;
import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mqq.app.MobileQQ;

import unnamed.ConnectionChangeListener;
import unnamed.VideoLogger;
import unnamed.VideoUrlTask;
import unnamed.VideoVkeyChecker;
import java.util.List;
import com.tencent.mobileqq.qzoneplayer.video.OnVideoUrlCallback;

public class QZoneVideoLoader implements VideoLoader {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a loader
     * whose fields are not yet visible.
     */
    private static volatile QZoneVideoLoader instance;
    private Context context;
    /**
     * Created lazily by getRetryLogic, then shared by every url this loader gives retry logic to.
     */
    private QZoneVideoLoader.StrategyDownload strategyDownload;
    private HandlerThread handlerThread;
    private static final String TAG = "QZoneVideoLoader";
    private static final int maxRetryCount = 5;
    private VideoProxy.OnConnectionChangeListener connectionChangeListener;
    /**
     * Maps VideoManager url keys to replacement urls, which getProxyUrl reads; reset empties it
     * and getUrlMap exposes it.
     */
    private ConcurrentHashMap urlMap;
    private static final int defaultTimeoutMs = 5000;
    /**
     * Static and shared by all callers; cacheIllegalInfo keys it by VideoIllegalInfo.getUrl, and
     * the readers look it up by the key strings they are given.
     */
    private static ConcurrentHashMap<String, VideoIllegalInfo> illegalInfoCache = new ConcurrentHashMap();
    /**
     * Age limit in milliseconds, compared against differences of System.currentTimeMillis;
     * initConfig replaces it with the QZoneSetting value.
     */
    public static int illegalCacheDuration = 600000;
    /**
     * How many unexpired entries cacheIllegalInfo keeps before it stores new results.
     */
    public static int illegalCacheMaxSize = 100;

    /**
     * Static bridges to this instance's private members; StrategyDownload reaches changeVkey and
     * getSegmentUrl through them.
     */
    public static HandlerThread getHandlerThread(QZoneVideoLoader loader) {
        return loader.handlerThread;
    }

    static String changeVkey(QZoneVideoLoader loader, String url, int timeoutMs) {
        return loader.changeVkey(url, timeoutMs);
    }

    static String getSegmentUrl(QZoneVideoLoader loader, String orgUrl, String vid, int videoIndex, int timeoutMs) {
        return loader.getSegmentUrl(orgUrl, vid, videoIndex, timeoutMs);
    }

    /** Forgets the urls resolved so far, so the next plays resolve them again. */
    public void reset() {
        if (this.urlMap != null) {
            this.urlMap.clear();
        }
    }

    public static ConcurrentHashMap getUrlMap(QZoneVideoLoader loader) {
        return loader.urlMap;
    }

    private QZoneVideoLoader() {
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        this.context = BaseApplicationImpl.getContext();
        this.handlerThread = new HandlerThread("Qzone_video_loader_thread");
        this.urlMap = new ConcurrentHashMap(8, 0.75F, 2);
        // Must be built before initConfig runs, because initConfig registers it with PlayerConfig;
        // in the other order a null listener would be registered.
        this.connectionChangeListener = new ConnectionChangeListener(this);
        this.initConfig();
        this.handlerThread.start();
    }

    private void initConfig() {
        // The whole body runs only while VideoManager reports it is not initialized, so calling
        // reloadConfig later re-reads these settings only in that case.
        if(!VideoManager.isInitialized()) {
            VideoManager.init(this.context);
            PlayerConfig.getInstance().setVideoKeyGenerator(new QzoneVideoKeyGenerator());
            PlayerConfig.getInstance().setVideoLogger(new VideoLogger());
            // The 600000 default matches the field's starting value, so a missing config leaves
            // the age limit unchanged.
            illegalCacheDuration = QzoneConfig.getInstance().getIntConfig("QZoneSetting", "IllegalVideoCheckDataCacheDuration", 600000);
            int maxCacheSize = QzoneConfig.getInstance().getIntConfig("MiniVideo", "maxCacheSize", 536870912);
            PlayerConfig.getInstance().setMaxCacheSize((long)maxCacheSize);
            int resumePlayReportMinTime = QzoneConfig.getInstance().getIntConfig("QZVideo", "ResumePlayReportMinTime", 1);
            // The config is in seconds and the reporter takes milliseconds; the default of 1 gives
            // 1000.
            PlayerConfig.getInstance().setVideoReporter(new VideoReporter(QZoneVideoReportService.getInstance(), resumePlayReportMinTime * 1000));
            PlayerConfig.getInstance().setOnConnectionChangeListener(this.connectionChangeListener);
            int lowSpeedSeconds = QzoneConfig.getInstance().getIntConfig("MiniVideo", "videoLowSpeedSeconds", 8);
            int lowSpeedRates = QzoneConfig.getInstance().getIntConfig("MiniVideo", "videoLowSpeedRates", 20);
            String contentTypeStr = QzoneConfig.getInstance().getStringConfig("MiniVideo", "videoContentType", "video/mp4;audio/mp4;video/3gp;application/octet-stream;video/mpeg");
            String tcPathStr = QzoneConfig.getInstance().getStringConfig("MiniVideo", "videoTcPathType", "video.tc.qq.com;vkp.tc.qq.com");
            String normalPathStr = QzoneConfig.getInstance().getStringConfig("MiniVideo", "videoNormalPathType", "vwecam.tc.qq.com;vliveachy.tc.qq.com;vqzone.tc.qq.com;qzvv.video.qq.com");
            int safeUrlTimeout = QzoneConfig.getInstance().getIntConfig("MiniVideo", "videoSafeUrlTimeOut", 8);
            PlayerConfig.getInstance().setLowSpeedSeconds(lowSpeedSeconds);
            PlayerConfig.getInstance().setLowSpeedRates(lowSpeedRates);
            PlayerConfig.getInstance().setSafeUrlTimeout(safeUrlTimeout);
            String cacheDir = CacheManager.getVideoCacheDir();
            PlayerConfig.getInstance().setCacheDir(cacheDir);
            String[] ext;
            // Each list is stored only when its config string is non-empty; for example "a;b"
            // becomes the list [a, b].
            if(!TextUtils.isEmpty(contentTypeStr)) {
                ext = contentTypeStr.split(";");
                if(ext != null && ext.length > 0) {
                    PlayerConfig.getInstance().setContentTypes(Arrays.asList(ext));
                }
            }

            if(!TextUtils.isEmpty(tcPathStr)) {
                ext = tcPathStr.split(";");
                if(ext != null && ext.length > 0) {
                    PlayerConfig.getInstance().setTcPathTypes(Arrays.asList(ext));
                }
            }

            if(!TextUtils.isEmpty(normalPathStr)) {
                ext = normalPathStr.split(";");
                if(ext.length > 0) {
                    PlayerConfig.getInstance().setNormalPathTypes(Arrays.asList(ext));
                }
            }

            VideoManager.getInstance().setTcDataSourceUtils(TcDataSourceUtils.getInstance());
        }

    }

    /**
     * Double-checked locking, so the lock is taken only while no instance exists. The proxy and
     * cache switches below are re-read on every call, so a config change takes effect at the next
     * getInstance; any value above 0 turns a switch on, and 0 turns it off.
     */
    public static QZoneVideoLoader getInstance() {
        if(instance == null) {
            synchronized(QZoneVideoLoader.class) {
                if(instance == null) {
                    instance = new QZoneVideoLoader();
                }
            }
        }

        int mEnableProxyConfig = QzoneConfig.getInstance().getIntConfig("MiniVideo", "videoEnableProxy", 1);
        PlayerConfig.getInstance().setEnableProxy(mEnableProxyConfig > 0);
        int enableCacheConfig = QzoneConfig.getInstance().getIntConfig("MiniVideo", "videoEnableCache", 1);
        PlayerConfig.getInstance().setEnableCache(enableCacheConfig > 0);
        return instance;
    }

    @Override
    public String getProxyUrl(String url) {
        // If urlMap holds a url for this url's key, the proxy url is built from that stored url;
        // otherwise it is built from the url passed in.
        String keyUrl = VideoManager.getInstance().getUrlKey(url);
        Object cacheUrl = null;
        if(!TextUtils.isEmpty(keyUrl)) {
            cacheUrl = (String)this.urlMap.get(keyUrl);
        }

        if(!TextUtils.isEmpty((CharSequence)cacheUrl)) {
            url = (String)cacheUrl;
        }

        return VideoManager.getInstance().getProxyUrl(url);
    }

    public boolean preload(String url, long loadSize) {
        // Returns false without a request when enough is already cached; for example 300000 bytes
        // cached and a loadSize of 200000 gives false.
        return VideoManager.getInstance().getCachedSize(url) >= loadSize?false:VideoManager.getInstance().preload(url, loadSize);
    }

    public boolean preloadSegment(String url, long loadSize, long duration, long totalSize) {
        boolean isPreload;
        // Runs only for a known positive duration and an empty cache, so a partly cached url is
        // never preloaded again here.
        if(duration > 0L && VideoManager.getInstance().getCachedSize(url) <= 0L) {
            VideoManager.getInstance().setHttpRetryLogic(url, this.getRetryLogic());
            // The third argument is loadSize divided by duration; from preloadVideo that is
            // preLoadDuration over the video length, for example 2000 / 10000 = 0.2.
            isPreload = VideoManager.getInstance().preload(url, duration, loadSize * 1.0D / duration, totalSize);
        } else {
            isPreload = false;
        }

        return isPreload;
    }

    public boolean preloadVideo(VideoPlayInfo info) {
        boolean isPreload = false;
        long cachePL = QzoneConfig.getInstance().getIntConfig("MiniVideo", "preLoadDuration", 2000);
        long preLoadSize = QzoneConfig.getInstance().getIntConfig("MiniVideo", "maxPreLoadSize", 10485760);
        // Needs a valid SegmentVideoInfo with a non-empty default url; in any other case it
        // returns false and nothing is preloaded.
        if(info != null && info.segmentVideoInfo != null && info.segmentVideoInfo.isValid()) {
            String currentUrl = info.segmentVideoInfo.getDefaultUrl();
            if(!TextUtils.isEmpty(currentUrl)) {
                VideoManager.getInstance().setHttpRetryLogic(currentUrl, this.getRetryLogic());
                // loadSize carries the preload duration setting and totalSize carries the maximum
                // preload size.
                isPreload = this.preloadSegment(currentUrl, cachePL, info.durationMills, preLoadSize);
            }
        }

        return isPreload;
    }

    public VideoIllegalInfo checkIllegal(String vKey, onVideoIllegalCallback callBack) {
        // An empty key returns null without a request. A cached entry is returned as it is, and
        // the age check happens only in filterUncheckedUrls and cacheIllegalInfo.
        if(!TextUtils.isEmpty(vKey)) {
            if(illegalInfoCache.containsKey(vKey)) {
                return illegalInfoCache.get(vKey);
            } else {
                UrlInput item = new UrlInput(0, vKey);
                ArrayList list = new ArrayList();
                list.add(item);
                // On a cache miss the check runs asynchronously, the result reaches callBack, and
                // this call returns null.
                QZoneVideoCheckService.getInstance().checkVideoUrls(list, callBack);
                return null;
            }
        } else {
            return null;
        }
    }

    public ArrayList filterUncheckedUrls(ArrayList urlkeyList) {
        // Returns null for a null or empty list; otherwise it returns the keys that need a new
        // check, keeping their order.
        if(urlkeyList != null && urlkeyList.size() > 0) {
            ArrayList list = new ArrayList();
            long now = System.currentTimeMillis();
            Iterator urlIterator = urlkeyList.iterator();

            while(urlIterator.hasNext()) {
                String str = (String)urlIterator.next();
                if(illegalInfoCache.containsKey(str)) {
                    VideoIllegalInfo info = illegalInfoCache.get(str);
                    // An entry older than the limit counts as unchecked; for example with a limit
                    // of 600000, one updated 700000 ms ago is returned.
                    if(now - info.getUpdateTime() > (long)illegalCacheDuration) {
                        list.add(str);
                    }
                } else {
                    list.add(str);
                }
            }

            return list;
        } else {
            return null;
        }
    }

    public void cacheIllegalInfo(ArrayList infoList) {
        // A null or empty list does nothing at all, and the cache is not pruned either.
        if(infoList != null && !infoList.isEmpty()) {
            long now = System.currentTimeMillis();
            Iterator cleanItem = illegalInfoCache.entrySet().iterator();
            int i = 0;

            // Expired entries are removed. Once illegalCacheMaxSize entries have been kept,
            // each further entry is removed too, in the map's iteration order.
            while(cleanItem.hasNext()) {
                VideoIllegalInfo entry = (VideoIllegalInfo)((Map.Entry)cleanItem.next()).getValue();
                if(now - entry.getUpdateTime() > (long)illegalCacheDuration) {
                    cleanItem.remove();
                    continue;
                }

                ++i;
                if(i > illegalCacheMaxSize) {
                    cleanItem.remove();
                    --i;
                }
            }

            Iterator infoIterator = infoList.iterator();

            while(infoIterator.hasNext()) {
                VideoIllegalInfo newInfo = (VideoIllegalInfo)infoIterator.next();
                String infoKey = newInfo.getUrl();
                // A new key gets a fresh VideoIllegalInfo copy, while an existing entry is updated
                // in place. Both get the same timestamp, taken before pruning.
                if(!illegalInfoCache.containsKey(infoKey)) {
                    VideoIllegalInfo info = new VideoIllegalInfo();
                    info.setUrl(newInfo.getUrl());
                    info.setResult(newInfo.getResult());
                    info.setDetail(newInfo.getDetail());
                    info.setUpdateTime(Long.valueOf(now));
                    illegalInfoCache.put(infoKey, info);
                } else {
                    illegalInfoCache.get(infoKey).setUpdateTime(Long.valueOf(now));
                    illegalInfoCache.get(infoKey).setResult(newInfo.getResult());
                    illegalInfoCache.get(infoKey).setDetail(newInfo.getDetail());
                }
            }
        }

    }

    @Override
    public void markCacheActive(String url) {
        VideoManager.getInstance().markCacheActive(url);
    }

    public void clearCache() {
        VideoManager.getInstance().clearCache();
    }

    public void startDownloadIfWifi() {
        int mDownLoadSwitch = QZoneConfigHelper.getVideoAutoDownloadSwitch();
        // Downloads start only when auto play is 1, the download switch is 1, Wi-Fi is connected
        // and the photo mode is not 3.
        if(QZoneBaseFeedActivity.isVideoAutoPlay() == 1 && mDownLoadSwitch == 1 && NetworkState.isWifiConnected() && QZoneBaseFeedActivity.getPhotoMode() != 3) {
            VideoManager.getInstance().startDownload();
        }

    }

    public void pauseAll() {
        VideoManager.getInstance().pauseAll();
    }

    /** Lets the downloads that pauseAll held back go on again. */
    public void resume() {
        VideoManager.getInstance().startDownload();
    }

    public void cancelPreload(String url) {
        VideoManager.getInstance().stopPreload(url);
    }

    public boolean isCached(String url) {
        return VideoManager.getInstance().isCached(url);
    }

    public static void reloadConfig() {
        // Goes through getInstance, which builds the loader if needed and also re-applies the
        // proxy and cache switches.
        getInstance().initConfig();
    }

    public HttpRetryLogic getRetryLogic() {
        // Lazy creation without a lock; every caller after the first gets the same
        // StrategyDownload.
        if(this.strategyDownload == null) {
            this.strategyDownload = new QZoneVideoLoader.StrategyDownload(this);
        }

        return this.strategyDownload;
    }

    @Override
    public void setHttpErrorListener(String url, VideoProxy.HttpErrorListener listener) {
        VideoManager.getInstance().setHttpErrorListener(url, listener);
    }

    @Override
    public void stopRequest(String url) {
        VideoManager.getInstance().cancelRequest(url);
    }

    @Override
    public void setRetryLogic(String url, HttpRetryLogic logic) {
        VideoManager.getInstance().setHttpRetryLogic(url, logic);
    }

    @Override
    public void deleteCache(String url) {
        VideoManager.getInstance().clearCacheByUrl(url);
    }

    @Override
    public void clearSegmentCache(SegmentVideoInfo segmentVideoInfo) {
        VideoManager.getInstance().clearVideoCache(segmentVideoInfo);
    }

    @Override
    public void release() {
        // Has the same effect as clearCache.
        VideoManager.getInstance().clearCache();
    }

    /**
     * Blocks the calling thread for up to timeoutMs while VideoVkeyChecker runs on the business
     * handler thread with the latch. It returns null when the wait times out or is interrupted.
     */
    private String changeVkey(String url, int timeoutMs) {
        String newUrl = null;
        CountDownLatch latch = new CountDownLatch(1);
        VideoVkeyChecker vkeyChecker = new VideoVkeyChecker(this, url, latch);
        QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(vkeyChecker);

        try {
            if(latch.await((long)timeoutMs, TimeUnit.MILLISECONDS)) {
                // The checker's result is read only after the latch has opened.
                newUrl = VideoVkeyChecker.getRetryUrl(vkeyChecker);
            } else {
                QZLog.w("QZoneVideoLoader", "change vkey time out. url=" + url);
            }
        } catch (InterruptedException e) {
            QZLog.i("QZoneVideoLoader", 1, "change vkey interrupted. url=" + url);
            // Restores the interrupt flag that await cleared, so code further up the stack can
            // still see the interrupt.
            Thread.currentThread().interrupt();
        }

        return newUrl;
    }

    /**
     * Works the same way as changeVkey, but the posted VideoUrlTask reports to a VideoUrlCallback,
     * which stores the url and counts the latch down.
     */
    private String getSegmentUrl(String orgUrl, String vid, int videoIndex, int timeoutMs) {
        String newUrl = null;
        CountDownLatch latch = new CountDownLatch(1);
        QZoneVideoLoader.VideoUrlCallback callback = new QZoneVideoLoader.VideoUrlCallback(this, orgUrl, vid, videoIndex, latch);
        QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new VideoUrlTask(this, orgUrl, vid, callback));

        try {
            if(latch.await((long)timeoutMs, TimeUnit.MILLISECONDS)) {
                // Can still be null after the latch opens, when the callback reported a failure.
                newUrl = callback.url;
            }
        } catch (InterruptedException e) {
            QZLog.i("QZoneVideoLoader", 1, "change vkey interrupted. url=" + orgUrl);
            Thread.currentThread().interrupt();
        }

        return newUrl;
    }

    public void preloadUrl(String url) {
        // Only installs the shared retry logic for the url; no preload starts here.
        VideoManager.getInstance().setHttpRetryLogic(url, this.getRetryLogic());
    }

    /**
     * Retry logic for the proxy: it returns a replacement url for a failed request, or null to
     * give up.
     */
    public static class StrategyDownload implements HttpRetryLogic {

        final QZoneVideoLoader loader;

        public StrategyDownload(QZoneVideoLoader loader) {
            this.loader = loader;
            if(NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }

        }

        @Override
        public String getRetryUrl(String originUrl, int retrycount, int errorCode, Map headers) {
            String retryUrl = null;
            QZLog.i("RetryUrl", 1, "start retry url, originUrl=" + originUrl + " retrycount = " + retrycount);
            // Gives up from the fifth retry on, or when the url is empty. A url without "?", or an
            // error other than 403, returns null as well.
            if(retrycount < 5 && !TextUtils.isEmpty(originUrl)) {
                if(originUrl.contains("?")) {
                    String remainUrl = originUrl.substring(0, originUrl.indexOf("?"));
                    if(errorCode == 403) {
                        String record;
                        // Host checks use the lowercased part before "?". The first matching
                        // branch decides, in this order: the segment host, then the qzvv host,
                        // then the configured normal hosts.
                        if(!TextUtils.isEmpty(remainUrl) && remainUrl.toLowerCase().contains("video.tc.qq.com")) {
                            record = null;
                            String vid = null;
                            int index = 0;
                            int tempindex = originUrl.indexOf("video.tc.qq.com");
                            // Skips the host and the slash after it; the path holds the vid first and the segment index third, split by dots.
                            if(tempindex > 0 && originUrl.length() > tempindex + 16) {
                                record = originUrl.substring(tempindex + 16);
                                if(record != null && record.contains(".")) {
                                    vid = record.substring(0, record.indexOf("."));
                                    if(record.length() > record.indexOf(".") + 1) {
                                        record = record.substring(record.indexOf(".") + 1);
                                        if(record != null && record.length() > record.indexOf(".") + 1) {
                                            record = record.substring(record.indexOf(".") + 1);
                                            if(record != null && record.length() > record.indexOf(".")) {
                                                // For example, the path "abc.p201.3.mp4?…" gives the
                                                // vid "abc" and then the index 3. If no dot is left,
                                                // substring throws, the exception is caught, and the
                                                // index stays 0.
                                                try {
                                                    index = Integer.parseInt(record.substring(0, record.indexOf(".")));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    // Waits up to 5000 ms for a new segment url; the result is
                                    // null on timeout.
                                    retryUrl = QZoneVideoLoader.getSegmentUrl(this.loader, originUrl, vid, index, 5000);
                                }
                            }
                        } else if(!TextUtils.isEmpty(remainUrl) && remainUrl.toLowerCase().contains("qzvv.video.qq.com")) {
                            // For example, "…vid=xyz&t=1" gives the vid "xyz". With no "&", the
                            // rest of the url is used. The segment index is always 0 here.
                            if(originUrl.contains("vid=") && originUrl.length() > originUrl.indexOf("vid=") + 4) {
                                record = originUrl.substring(originUrl.indexOf("vid=") + 4);
                                if(record != null && record.length() > record.indexOf("&")) {
                                    String vid = record.indexOf("&") >= 0 ? record.substring(0, record.indexOf("&")) : record;
                                    int item = 0;
                                    retryUrl = QZoneVideoLoader.getSegmentUrl(this.loader, originUrl, vid, item, 5000);
                                }
                            }
                        } else if(!TextUtils.isEmpty(remainUrl)) {
                            remainUrl = remainUrl.toLowerCase();
                            // These are the normal path hosts that initConfig loaded from the
                            // videoNormalPathType config. The first one found in the url triggers
                            // a vkey change.
                            List hostList = PlayerConfig.getInstance().getNormalPathTypes();
                            if(hostList != null) {
                                Iterator hostIterator = hostList.iterator();

                                while(hostIterator.hasNext()) {
                                    String host = (String)hostIterator.next();
                                    if(!TextUtils.isEmpty(host) && remainUrl.contains(host)) {
                                        retryUrl = QZoneVideoLoader.changeVkey(this.loader, originUrl, 5000);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    QZLog.i("RetryUrl", 1, "end retry url, originUrl=" + originUrl + "retryUrl=" + retryUrl + " retrycount = " + retrycount);
                }

                return retryUrl;
            } else {
                return null;
            }

        }
    }

    /**
     * Collects one url for getSegmentUrl and opens its latch when either callback arrives. The url
     * field stays null when the lookup fails.
     */
    public static class VideoUrlCallback implements OnVideoUrlCallback {
        public String url = null;
        public String originUrl = null;
        public String vid = null;
        public int videoIndex;
        public CountDownLatch latch;
        final QZoneVideoLoader loader;

        public VideoUrlCallback(QZoneVideoLoader loader, String originUrl, String vid, int videoIndex, CountDownLatch latch) {
            this.loader = loader;
            if(NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }

            this.originUrl = originUrl;
            this.vid = vid;
            this.videoIndex = videoIndex;
            this.latch = latch;
        }

        @Override
        public void onUrlError(String key, boolean isSuccess, String url, int errorCode) {
            // Even this callback stores a url when isSuccess is true and the url is non-empty.
            if(isSuccess && !TextUtils.isEmpty(url)) {
                this.url = url;
            }

            // Counting down in every case wakes the waiting getSegmentUrl at once, instead of
            // leaving it to wait for the timeout.
            if(this.latch != null) {
                this.latch.countDown();
            }

        }

        @Override
        public void onUrlsReady(String vkey, boolean isSuccess, SegmentVideoInfo.StreamInfo streamInfo, String[] backs, boolean cv, int bh) {
            if(isSuccess && streamInfo != null && streamInfo.segments != null && streamInfo.segments.size() > 0) {
                // videoIndex is 1-based: index 3 with 5 segments takes segments.get(2). An index
                // of 0, or one larger than the segment count, falls back to the first segment.
                if(this.videoIndex > 0 && streamInfo.segments.size() >= this.videoIndex) {
                    this.url = streamInfo.segments.get(this.videoIndex - 1).url;
                } else {
                    this.url = streamInfo.segments.get(0).url;
                }

                if(QZLog.isLoggable()) {
                    QZLog.i("RetryUrl", 2, "response segment url successed ");
                }
            } else if(QZLog.isLoggable()) {
                QZLog.i("RetryUrl", 2, "response segment url is failed");
            }

            if(this.latch != null) {
                this.latch.countDown();
            }

        }
    }
}
