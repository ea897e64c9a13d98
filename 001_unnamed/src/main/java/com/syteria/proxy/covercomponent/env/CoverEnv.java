package com.syteria.proxy.covercomponent.env;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.PerformanceUtil;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.webview.webso.WebSoService;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Static bridge from the cover component (the picture header above a feed list or a home page) to
 * the app around it: the account, the cover's size, the threads its views load and switch photos
 * on, its settings, reports and messages, and the page preloading its web covers use.
 */
public class CoverEnv {
    private static final String TAG = "CoverEnv";

    /** One day in ms: the photo collage keeps its random layout for a day. */
    private static final long DAY_MILLIS = 86400000L;

    private static Handler mainHandler;
    private static Handler switchHandler;
    private static Handler loadHandler;

    public CoverEnv() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /** The logged-in account. */
    public static long getUin() {
        return LoginData.getInstance().getUin();
    }

    public static long getLoginUin() {
        return getUin();
    }

    /** The height of the cover header in pixels (from the screen width). */
    public static int getCoverHeight() {
        return QZoneCoverService.getCoverHeight();
    }

    /** How far a list scrolls before its title bar is fully faded in: the cover's height. */
    public static int getFadeDistance() {
        return getCoverHeight();
    }

    /**
     * The part of the cover still seen when the header above it has scrolled up to the title
     * bar: a third of the cover.
     */
    public static int getVisiblePadding() {
        return getCoverHeight() / 3;
    }

    /** The main thread's handler, for work the cover views do on their own views. */
    public static synchronized Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The handler the covers time their photo switches on (the main thread). */
    public static synchronized Handler getSwitchHandler() {
        if (switchHandler == null) {
            switchHandler = new Handler(Looper.getMainLooper());
        }
        return switchHandler;
    }

    /** The handler cover photos are loaded and decoded on, off the main thread. */
    public static synchronized Handler getLoadHandler() {
        if (loadHandler == null) {
            loadHandler = new Handler(QzoneHandlerThreadFactory.getLooper(QzoneHandlerThreadFactory.BACKGROUND_THREAD));
        }
        return loadHandler;
    }

    /** Whether the famous-space pages (a space of a public account) may be opened from a cover. */
    public static boolean isFamousSpaceSupported() {
        return true;
    }

    /** Whether the device is strong enough for collage covers to load up to eight photos rather than three. */
    public static boolean allowMorePhotos() {
        return PerformanceUtil.isSuperCoverStandard();
    }

    /** Whether two photo urls name the same picture: equal once any query part is left out. */
    public static boolean isSameUrl(String url1, String url2) {
        if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
            return TextUtils.isEmpty(url1) && TextUtils.isEmpty(url2);
        }
        return stripQuery(url1).equals(stripQuery(url2));
    }

    private static String stripQuery(String url) {
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }

    /** The seed of a collage's random layout: the day, so a cover looks the same all day long. */
    public static long getRandomSeed() {
        return System.currentTimeMillis() / DAY_MILLIS;
    }

    /** Whether the activity is one of this program's own screens (else the host's). */
    public static boolean isQzoneActivity(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith("com.syteria.");
    }

    /** A cover can open another page only from a screen. */
    public static boolean canJump(Context context) {
        return context instanceof Activity;
    }

    /** Whether the guide to setting one's own cover is still to be shown. */
    public static boolean shouldShowGuide(Context context) {
        return context != null && QZoneCoverService.isShowGuide(context);
    }

    public static boolean needShowCoverGuide(Context context) {
        return shouldShowGuide(context);
    }

    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    /** Opening the video recorder for a video cover failed: logged and reported. */
    public static void reportForwardFailed(String message) {
        QZLog.w(TAG, "forward to record video failed: " + message);
        ClickReport.report("cover_video", "forward_failed", message);
    }

    /** Reports the taps on cover views. */
    public static class RDMCollector {
        public static void reportClick(String tag, View view) {
            ClickReport.report("cover_click", tag, view != null ? String.valueOf(view.getId()) : "");
        }

        public static void report(String tag, View view) {
            reportClick(tag, view);
        }
    }

    /**
     * Page preloading for the web covers, through the host's page-preloading service. Its answer
     * reaches the caller's handler as message 203 whose obj is a Bundle holding the page under
     * "wns_proxy_http_data" (and "url", "succeed", "code"); the last page fetched for each url is
     * kept for getHttpData.
     */
    public static class Webso {
        /** What of the answer message. */
        public static final int MSG_HTTP_DATA = 203;

        private static final Map<String, String> pages = new HashMap<String, String>();

        /** Starts fetching the page ahead of showing it. */
        public static void startLoad(String url, Handler callback) {
            WebSoService.getInstance().preload(url, relay(callback));
        }

        /** Fetches the page (from the cache when it is there) and answers the handler. */
        public static void sendRequest(String url, Handler callback) {
            WebSoService.getInstance().startWebSoRequestWithCheck(url, relay(callback));
        }

        public static void requestHttpData(String url, Handler callback) {
            sendRequest(url, callback);
        }

        /** The page last fetched for the url, or null. */
        public static String getHttpData(String url) {
            if (url == null) {
                return null;
            }
            synchronized (pages) {
                return pages.get(url);
            }
        }

        private static Handler relay(final Handler callback) {
            return new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what != WebSoService.MSG_RESULT) {
                        return;
                    }
                    Bundle data = new Bundle(msg.getData());
                    String url = data.getString("url");
                    String html = data.getString("html");
                    if (url != null && html != null && data.getBoolean("succeed")) {
                        synchronized (pages) {
                            pages.put(url, html);
                        }
                    }
                    data.putString("wns_proxy_http_data", html);
                    if (callback != null) {
                        Message answer = Message.obtain(callback, MSG_HTTP_DATA, data);
                        answer.sendToTarget();
                    }
                }
            };
        }
    }
}
