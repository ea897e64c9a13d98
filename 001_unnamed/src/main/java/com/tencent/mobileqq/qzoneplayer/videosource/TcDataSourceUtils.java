package com.tencent.mobileqq.qzoneplayer.videosource;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.mobileqq.qzoneplayer.datasource.DataSpec;
import com.tencent.mobileqq.qzoneplayer.proxy.DataSourceBuilder;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.proxy.ITcDataSourceUtils;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The download side's view of playback: which url plays and how long it lasts, the player's
 * state, how many seconds are buffered ahead and whether wifi is on; the proxy reads these to
 * pace its downloads. It also makes the proxy's data-source builders and keeps its settings.
 */
public class TcDataSourceUtils implements ITcDataSourceUtils {
    private static final String TAG = "TcDataSourceUtils";
    public static final int VERSION = 1;
    /** Player states: 6 playing, 7 buffering, 8 error. */
    public static final int PLAYER_STATE_PLAYING = 6;
    public static final int PLAYER_STATE_BUFFERING = 7;
    public static final int PLAYER_STATE_ERROR = 8;

    private static volatile TcDataSourceUtils sInstance;

    private final Map<String, String> settings = new HashMap<String, String>();
    private volatile String playingUrl;
    private volatile long playingDurationMills;
    private volatile int playerState;
    private volatile int remainBufferSeconds;
    private volatile boolean wifiConnected;
    private volatile int logLevel = 4;

    public static TcDataSourceUtils getInstance() {
        if (sInstance == null) {
            synchronized (TcDataSourceUtils.class) {
                if (sInstance == null) {
                    sInstance = new TcDataSourceUtils();
                }
            }
        }
        return sInstance;
    }

    TcDataSourceUtils() {
    }

    // ---- playback ----

    public void onPlayStart(String url, long durationMills) {
        this.playingUrl = url;
        this.playingDurationMills = durationMills;
        this.remainBufferSeconds = 0;
        PlayerUtils.log(this.logLevel, TAG, "play start " + PlayerUtils.toLogString(url) + " duration=" + durationMills);
    }

    /** Playback of url stopped; stopDownload also ends its download. */
    public void onPlayStop(String url, boolean stopDownload) {
        if (TextUtils.equals(url, this.playingUrl)) {
            this.playingUrl = null;
            this.playingDurationMills = 0L;
            this.remainBufferSeconds = 0;
        }
        if (stopDownload && !TextUtils.isEmpty(url) && VideoManager.isInitialized()) {
            VideoManager.getInstance().cancelRequest(url);
        }
    }

    public void setPlayerState(int state) {
        this.playerState = state;
    }

    public int getPlayerState() {
        return this.playerState;
    }

    public void setRemainBufferSeconds(String url, int seconds) {
        if (TextUtils.isEmpty(this.playingUrl) || TextUtils.equals(url, this.playingUrl)) {
            this.remainBufferSeconds = Math.max(0, seconds);
        }
    }

    public int getRemainBufferSeconds() {
        return this.remainBufferSeconds;
    }

    public void setWifiConnected(boolean connected) {
        this.wifiConnected = connected;
    }

    public boolean isWifiConnected() {
        return this.wifiConnected;
    }

    public String getPlayingUrl() {
        return this.playingUrl;
    }

    public long getPlayingDurationMills() {
        return this.playingDurationMills;
    }

    // ---- ITcDataSourceUtils ----

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public DataSourceBuilder createDataSourceBuilder(HttpRetryLogic retryLogic) {
        return new TcVideoDataSourceBuilder(null, retryLogic);
    }

    /** The url the player opens for url: the proxy's when it runs. */
    @Override
    public String getLocalUrl(String url) {
        if (VideoManager.isInitialized() && URLUtil.isNetworkUrl(url)) {
            String proxyUrl = VideoManager.getInstance().getProxyUrl(url);
            if (!TextUtils.isEmpty(proxyUrl)) {
                return proxyUrl;
            }
        }
        return url;
    }

    @Override
    public String getString(String key, String defaultValue) {
        synchronized (this.settings) {
            String value = this.settings.get(key);
            return value != null ? value : defaultValue;
        }
    }

    @Override
    public void reset() {
        synchronized (this.settings) {
            this.settings.clear();
        }
        this.playingUrl = null;
        this.playingDurationMills = 0L;
        this.playerState = 0;
        this.remainBufferSeconds = 0;
    }

    @Override
    public void setLogLevel(int level) {
        this.logLevel = level;
    }

    @Override
    public void putInt(String key, int value) {
        synchronized (this.settings) {
            this.settings.put(key, String.valueOf(value));
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        synchronized (this.settings) {
            this.settings.put(key, String.valueOf(value));
        }
    }

    /** This source keeps no cache of its own (its builder is made without one). */
    @Override
    public boolean isCached(String url) {
        return false;
    }

    /** Network urls are handled; local files are read directly. */
    @Override
    public boolean isSupported(String url, int type) {
        return URLUtil.isNetworkUrl(url);
    }

    /** Reads the first size bytes of url through this source's own HTTP source. */
    @Override
    public boolean preload(String url, long size, int priority, int timeout, int type) {
        if (!isSupported(url, type)) {
            return false;
        }
        TcVideoDataSource source = new TcVideoDataSource("com.syteria.player-v20150909", null, null, null);
        try {
            source.open(new DataSpec(Uri.parse(url), 0, 0, size, null, 0));
            byte[] buffer = new byte[8192];
            while (source.read(buffer, 0, buffer.length) != -1) {
                // the bytes only need to be fetched: the loop reads up to size, then the source ends
            }
            return true;
        } catch (IOException e) {
            PlayerUtils.log(5, TAG, "preload failed " + PlayerUtils.toLogString(url));
            return false;
        } finally {
            try {
                source.close();
            } catch (IOException e) {
                PlayerUtils.log(5, TAG, "close failed " + PlayerUtils.toLogString(url));
            }
        }
    }
}
