package com.tencent.component.media.image;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

/**
 * Follows an image url through the loader (request, download, decode, bind, done, cancel or a
 * failed download) and logs how long each step came after the request, when tracing is on.
 */
public final class ImageTracer {
    private static final String TAG = "ImageTracer";
    private static final int MAX_TRACES = 200;
    private static volatile boolean enabled = Log.isLoggable(TAG, Log.DEBUG);
    private static final HashMap<String, Long> starts = new HashMap<String, Long>();

    private ImageTracer() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void startTrace(String url) {
        if (!enabled || url == null) {
            return;
        }
        synchronized (starts) {
            if (starts.size() >= MAX_TRACES) {
                starts.clear();
            }
            starts.put(url, SystemClock.uptimeMillis());
        }
    }

    private static void step(String url, String what, boolean end) {
        if (!enabled || url == null) {
            return;
        }
        Long start;
        synchronized (starts) {
            start = end ? starts.remove(url) : starts.get(url);
        }
        long elapsed = start == null ? -1 : SystemClock.uptimeMillis() - start;
        Log.d(TAG, what + " " + url + (elapsed >= 0 ? " +" + elapsed + "ms" : ""));
    }

    public static void traceRequest(String url) {
        startTrace(url);
        step(url, "request", false);
    }

    public static void traceDownload(String url) {
        step(url, "download", false);
    }

    public static void traceDownloadStart(String url) {
        step(url, "download start", false);
    }

    public static void traceDownloadFailed(String url) {
        step(url, "download failed", true);
    }

    /**
     * A step of the url's trace that has no name of its own.
     */
    public static void trace(String url) {
        step(url, "step", false);
    }

    public static void traceDecode(String url) {
        step(url, "decode", false);
    }

    public static void traceBind(String url) {
        step(url, "bind", false);
    }

    public static void traceDone(String url) {
        step(url, "done", true);
    }

    public static void traceCancel(String url) {
        step(url, "cancel", true);
    }
}
