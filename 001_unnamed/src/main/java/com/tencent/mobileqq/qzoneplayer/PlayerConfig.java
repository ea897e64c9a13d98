package com.tencent.mobileqq.qzoneplayer;

import android.content.Context;
import android.util.Log;

import com.tencent.mobileqq.qzoneplayer.proxy.DataSourceBuilder;
import com.tencent.mobileqq.qzoneplayer.proxy.DefaultVideoKeyGenerator;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoKeyGenerator;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;
import com.tencent.mobileqq.qzoneplayer.util.QLog;

import com.tencent.mobileqq.qzoneplayer.model.PlayerCallBack;
import com.tencent.mobileqq.qzoneplayer.report.VideoReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide settings of the video player and its local proxy, set by the host app after
 * init(context): logging, proxy and cache switches, connection counts, the url path types and
 * content types the proxy handles, timeouts, and the hooks (data source builder, key generator,
 * error reporter, connection listener).
 */
public class PlayerConfig {

    private static final int DEFAULT_CORE_CONNECTIONS = 4;
    private static final int DEFAULT_MAX_CONNECTIONS = 16;
    private static final long DEFAULT_MAX_CACHE_SIZE = 512L * 1024L * 1024L;
    private static final int DEFAULT_LOW_SPEED_SECONDS = 8;
    private static final int DEFAULT_LOW_SPEED_RATES = 20;
    private static final int DEFAULT_SAFE_URL_TIMEOUT = 8;

    private static volatile PlayerConfig sInstance;

    private volatile Context context;
    private volatile boolean initialized;
    private volatile QLog logger = new LogcatLogger();
    private volatile boolean proxyEnabled = true;
    private volatile boolean cacheEnabled = true;
    private volatile int coreConnectionCount = DEFAULT_CORE_CONNECTIONS;
    private volatile int maxConnectionCount = DEFAULT_MAX_CONNECTIONS;
    private volatile String cacheDir;
    private volatile long maxCacheSize = DEFAULT_MAX_CACHE_SIZE;
    private volatile int lowSpeedSeconds = DEFAULT_LOW_SPEED_SECONDS;
    private volatile int lowSpeedRates = DEFAULT_LOW_SPEED_RATES;
    private volatile int safeUrlTimeout = DEFAULT_SAFE_URL_TIMEOUT;
    private volatile List<String> contentTypes = Collections.emptyList();
    private volatile List<String> normalPathTypes = Collections.emptyList();
    private volatile List<String> tcPathTypes = Collections.emptyList();
    private volatile VideoKeyGenerator videoKeyGenerator = new DefaultVideoKeyGenerator();
    private volatile DataSourceBuilder dataSourceBuilder;
    private volatile Reporter reporter;
    private volatile VideoProxy.OnConnectionChangeListener onConnectionChangeListener;
    private final Set<PlayerCallBack> playerCallBacks = new LinkedHashSet<PlayerCallBack>();
    private volatile PlayerCallBack screenCallBack;
    private volatile VideoReporter videoReporter;
    private volatile ReportConfig reportConfig;

    private PlayerConfig() {
    }

    /** Creates the config (once) with the application context. */
    public static void init(Context context) {
        synchronized (PlayerConfig.class) {
            if (sInstance == null) {
                sInstance = new PlayerConfig();
            }
            if (context != null) {
                sInstance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
        }
    }

    public static PlayerConfig getInstance() {
        if (sInstance == null) {
            synchronized (PlayerConfig.class) {
                if (sInstance == null) {
                    sInstance = new PlayerConfig();
                }
            }
        }
        return sInstance;
    }

    /** Makes sure the settings have their defaults before the proxy starts; runs once. */
    public synchronized void init() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        if (this.cacheDir == null && this.context != null && this.context.getCacheDir() != null) {
            this.cacheDir = this.context.getCacheDir().getAbsolutePath() + "/video";
        }
    }

    public Context getContext() {
        return this.context;
    }

    public Context getAppContext() {
        return this.context;
    }

    public QLog getLogger() {
        return this.logger;
    }

    /** null goes back to logcat. */
    public void setLogger(QLog logger) {
        this.logger = logger != null ? logger : new LogcatLogger();
    }

    public void setVideoLogger(QLog logger) {
        setLogger(logger);
    }

    public boolean isProxyEnabled() {
        return this.proxyEnabled;
    }

    public void setEnableProxy(boolean enabled) {
        this.proxyEnabled = enabled;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public void setEnableCache(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public int getCoreConnectionCount() {
        return this.coreConnectionCount;
    }

    public int getMaxConnectionCount() {
        return this.maxConnectionCount;
    }

    public String getCacheDir() {
        return this.cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public long getMaxCacheSize() {
        return this.maxCacheSize;
    }

    public void setMaxCacheSize(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    /** Seconds the download may stay below the low speed before the player reacts. */
    public int getLowSpeedSeconds() {
        return this.lowSpeedSeconds;
    }

    public void setLowSpeedSeconds(int seconds) {
        this.lowSpeedSeconds = seconds;
    }

    /** Download rate (KB/s) below which the download counts as slow. */
    public int getLowSpeedRates() {
        return this.lowSpeedRates;
    }

    public void setLowSpeedRates(int rates) {
        this.lowSpeedRates = rates;
    }

    /** Seconds to wait for a fresh (safe) url before giving up on it. */
    public int getSafeUrlTimeout() {
        return this.safeUrlTimeout;
    }

    public void setSafeUrlTimeout(int seconds) {
        this.safeUrlTimeout = seconds;
    }

    /** Seconds a playing video waits for a changed url. */
    public int getChangeUrlTimeout() {
        return this.safeUrlTimeout;
    }

    public List<String> getContentTypes() {
        return this.contentTypes;
    }

    public void setContentTypes(List<String> types) {
        this.contentTypes = types == null ? Collections.<String>emptyList() : new ArrayList<String>(types);
    }

    /** Url path types (hosts) served by plain http. */
    public List getNormalPathTypes() {
        return this.normalPathTypes;
    }

    public void setNormalPathTypes(List<String> types) {
        this.normalPathTypes = types == null ? Collections.<String>emptyList() : new ArrayList<String>(types);
    }

    /** Url path types (hosts) served by the video cdn's own data source. */
    public List<String> getTcPathTypes() {
        return this.tcPathTypes;
    }

    public void setTcPathTypes(List<String> types) {
        this.tcPathTypes = types == null ? Collections.<String>emptyList() : new ArrayList<String>(types);
    }

    public VideoKeyGenerator getVideoKeyGenerator() {
        return this.videoKeyGenerator;
    }

    public void setVideoKeyGenerator(VideoKeyGenerator generator) {
        this.videoKeyGenerator = generator != null ? generator : new DefaultVideoKeyGenerator();
    }

    /** The builder the proxy reads through; null lets the proxy choose. */
    public DataSourceBuilder getDataSourceBuilder() {
        return this.dataSourceBuilder;
    }

    public void setDataSourceBuilder(DataSourceBuilder builder) {
        this.dataSourceBuilder = builder;
    }

    public Reporter getReporter() {
        return this.reporter;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public VideoProxy.OnConnectionChangeListener getOnConnectionChangeListener() {
        return this.onConnectionChangeListener;
    }

    public void setOnConnectionChangeListener(VideoProxy.OnConnectionChangeListener listener) {
        this.onConnectionChangeListener = listener;
    }

    /** How much play data the reports keep on the device; null leaves the defaults. */
    public ReportConfig getReportConfig() {
        return this.reportConfig;
    }

    public void setReportConfig(ReportConfig reportConfig) {
        this.reportConfig = reportConfig;
    }

    /** Limits of the locally kept play data. */
    public interface ReportConfig {
        /** How many plays LocalVideoPlayDataManager keeps at most. */
        int getMaxLocalPlayDataCount();
    }

    /** The reporter of the plays; null until the host app sets one. */
    public VideoReporter getVideoReporter() {
        return this.videoReporter;
    }

    public void setVideoReporter(VideoReporter reporter) {
        this.videoReporter = reporter;
    }

    /** What the feed player reports its plays to: the video reporter. */
    public VideoReporter getReportCallBack() {
        return this.videoReporter;
    }

    /** The proxy's video manager, or null before the proxy is set up. */
    public VideoManager getVideoManager() {
        return VideoManager.isInitialized() ? VideoManager.getInstance() : null;
    }

    /**
     * Adds a callback that hears every player's events (BaseVideoManager keeps one for the feed
     * videos).
     */
    public void addPlayerCallBack(PlayerCallBack callBack) {
        if (callBack != null) {
            synchronized (this.playerCallBacks) {
                this.playerCallBacks.add(callBack);
            }
        }
    }

    public void removePlayerCallBack(PlayerCallBack callBack) {
        synchronized (this.playerCallBacks) {
            this.playerCallBacks.remove(callBack);
        }
    }

    /**
     * Sets the callback of the screen in front (the full-screen player); null removes it. It
     * replaces the one set before and is heard with the added ones.
     */
    public void setPlayerCallBack(PlayerCallBack callBack) {
        synchronized (this.playerCallBacks) {
            if (this.screenCallBack != null) {
                this.playerCallBacks.remove(this.screenCallBack);
            }
            this.screenCallBack = callBack;
            if (callBack != null) {
                this.playerCallBacks.add(callBack);
            }
        }
    }

    public PlayerCallBack getPlayerCallBack() {
        return this.screenCallBack;
    }

    /** A copy of the callbacks, safe to go through while callbacks are added or removed. */
    public Set<PlayerCallBack> getPlayerCallBacks() {
        synchronized (this.playerCallBacks) {
            return new LinkedHashSet<PlayerCallBack>(this.playerCallBacks);
        }
    }

    /** Receives the proxy's download quality codes and the players' errors. */
    public interface Reporter {
        /** code is the download's quality code (0: fine); detail the "(detail,httpCode)" text. */
        void report(String uuid, long code, String detail);

        void onError(String url, int what, int extra, int position);
    }

    /** Default logger: android.util.Log. */
    private static final class LogcatLogger implements QLog {
        @Override
        public int verbose(String tag, String msg) {
            return Log.v(tag, String.valueOf(msg));
        }

        @Override
        public int verbose(String tag, String msg, Throwable tr) {
            return Log.v(tag, String.valueOf(msg), tr);
        }

        @Override
        public int debug(String tag, String msg) {
            return Log.d(tag, String.valueOf(msg));
        }

        @Override
        public int debug(String tag, String msg, Throwable tr) {
            return Log.d(tag, String.valueOf(msg), tr);
        }

        @Override
        public int info(String tag, String msg) {
            return Log.i(tag, String.valueOf(msg));
        }

        @Override
        public int info(String tag, String msg, Throwable tr) {
            return Log.i(tag, String.valueOf(msg), tr);
        }

        @Override
        public int warn(String tag, String msg) {
            return Log.w(tag, String.valueOf(msg));
        }

        @Override
        public int warn(String tag, String msg, Throwable tr) {
            return Log.w(tag, String.valueOf(msg), tr);
        }

        @Override
        public int warn(String tag, Throwable tr) {
            return Log.w(tag, tr);
        }

        @Override
        public int error(String tag, String msg) {
            return Log.e(tag, String.valueOf(msg));
        }

        @Override
        public int error(String tag, String msg, Throwable tr) {
            return Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
