// Stand-in for the host messenger app's page-preloading service (WebSo): fetches pages ahead and caches them.
package com.tencent.mobileqq.webview.webso;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the HTML of service pages (WebSoUtils.isWebSoUrl) in the background and keeps it in a
 * memory cache, so a web view can show them at once. A request's answer goes to its handler as
 * message {@link #MSG_RESULT} whose data holds "url", "succeed" (boolean), "html" and "code" (the
 * HTTP status, or -1 when the page could not be fetched).
 */
public class WebSoService {
    private static final String TAG = "WebSoService";
    /** What of the answer message. */
    public static final int MSG_RESULT = 203;
    private static final int CACHE_ENTRIES = 16;
    private static final int TIMEOUT_MS = 15000;
    private static final WebSoService INSTANCE = new WebSoService();

    private final LruCache<String, String> cache = new LruCache<String, String>(CACHE_ENTRIES);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static WebSoService getInstance() {
        return INSTANCE;
    }

    /** Whether the page's HTML is cached. */
    public boolean hasCache(String url) {
        return url != null && cache.get(url) != null;
    }

    /** Fetches the page into the cache (when it is a service page); {@code callback} may be null. */
    public void preload(String url, Handler callback) {
        startWebSoRequestWithCheck(url, callback);
    }

    /**
     * Answers with the cached page, else fetches it. A URL that is no service page is answered at
     * once with succeed false.
     */
    public void startWebSoRequestWithCheck(final String url, final Handler callback) {
        if (!WebSoUtils.isWebSoUrl(url)) {
            answer(callback, url, false, null, -1);
            return;
        }
        String cached = cache.get(url);
        if (cached != null) {
            answer(callback, url, true, cached, 200);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, callback);
            }
        });
    }

    private void fetch(String url, Handler callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                answer(callback, url, false, null, code);
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            String html = out.toString("UTF-8");
            cache.put(url, html);
            answer(callback, url, true, html, code);
        } catch (IOException e) {
            Log.w(TAG, "cannot fetch " + url, e);
            answer(callback, url, false, null, -1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void answer(Handler callback, String url, boolean succeed, String html, int code) {
        if (callback == null) {
            return;
        }
        Message msg = Message.obtain(callback, MSG_RESULT);
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putBoolean("succeed", succeed);
        data.putString("html", html);
        data.putInt("code", code);
        msg.setData(data);
        msg.sendToTarget();
    }
}
