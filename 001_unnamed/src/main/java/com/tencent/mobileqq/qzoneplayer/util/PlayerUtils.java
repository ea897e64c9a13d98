package com.tencent.mobileqq.qzoneplayer.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.component.network.Global;
import com.tencent.component.network.utils.NetworkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;
import java.util.Random;

/**
 * Helpers of the video player: logging, the main thread, error codes for reports, urls of the
 * local proxy and a free port for it.
 */
public final class PlayerUtils {
    private static final String TAG = "PlayerUtils";
    private static final String UUID_PARAM = "uuid";
    private static final int THUMB_SIZE_DP = 3;
    private static final int PORT_MIN = 10000;
    private static final int PORT_MAX = 60000;
    private static final long CODE_RANGE = 100000L;
    private static final long DETAIL_RANGE = 1000000L;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private PlayerUtils() {
    }

    /**
     * Logs at an android.util.Log priority (2 verbose ... 6 error).
     */
    public static void log(int level, String tag, String msg) {
        Log.println(level < Log.VERBOSE || level > Log.ASSERT ? Log.INFO : level, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static boolean isNetworkAvailable() {
        Context context = Global.getContext();
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static String getPrintableStackTrace(Throwable t) {
        return getStackTraceString(t);
    }

    public static String stackTraceOf(Throwable t) {
        return getStackTraceString(t);
    }

    public static String getStackTrace(Throwable t) {
        return getStackTraceString(t);
    }

    public static String exceptionToString(Throwable t) {
        return getStackTraceString(t);
    }

    /**
     * The report code of an error: its kind (e.g. 4 for a proxy failure, or an HTTP status)
     * followed by five digits of the detail code.
     */
    public static long buildErrorCode(long kind, long code) {
        return kind * CODE_RANGE + Math.abs(code) % CODE_RANGE;
    }

    public static long makeErrorCode(long kind, long code) {
        return buildErrorCode(kind, code);
    }

    /**
     * The detail code reported beside an error code: the error code followed by six digits of
     * the raw detail (e.g. an HTTP status).
     */
    public static long buildDetailCode(long errorCode, long code) {
        return errorCode * DETAIL_RANGE + Math.abs(code) % DETAIL_RANGE;
    }

    public static long makeErrorDetail(long errorCode, long code) {
        return buildDetailCode(errorCode, code);
    }

    /**
     * The url without its query and fragment, lower-cased host: the same video under changing
     * keys gives the same key.
     */
    public static String getUrlKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            int cut = url.indexOf('?');
            return cut >= 0 ? url.substring(0, cut) : url;
        }
        StringBuilder key = new StringBuilder(uri.getScheme().toLowerCase(Locale.ROOT)).append("://")
                .append(uri.getHost().toLowerCase(Locale.ROOT));
        if (uri.getPort() > 0) {
            key.append(':').append(uri.getPort());
        }
        if (uri.getPath() != null) {
            key.append(uri.getPath());
        }
        return key.toString();
    }

    /**
     * The uuid the local proxy put into a proxy url, or null.
     */
    public static String getUuidFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(UUID_PARAM);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * A url shortened for log lines: at most 120 characters.
     */
    public static String toLogString(String url) {
        if (url == null) {
            return "null";
        }
        return url.length() <= 120 ? url : url.substring(0, 117) + "...";
    }

    /**
     * A video view (or any other object) for log lines: its own toString, which for a video
     * view gives its class, state, video id and url.
     */
    public static String toLogString(Object video) {
        return String.valueOf(video);
    }

    /**
     * uri with the query parameter name set to value (added when missing, replaced when present);
     * the other parameters keep their order.
     */
    public static Uri replaceQueryParameter(Uri uri, String name, String value) {
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean replaced = false;
        for (String key : uri.getQueryParameterNames()) {
            if (key.equals(name)) {
                if (!replaced) {
                    builder.appendQueryParameter(name, value);
                    replaced = true;
                }
            } else {
                for (String old : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, old);
                }
            }
        }
        if (!replaced) {
            builder.appendQueryParameter(name, value);
        }
        return builder.build();
    }

    /**
     * Trims the url and encodes the blanks in it.
     */
    public static String formatUrl(String url) {
        return url == null ? null : url.trim().replace(" ", "%20");
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Whether the seek bar must move its thumb itself; views rotate only from API 11 on.
     */
    public static boolean isRotationEnabled() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /**
     * The thumb size of the rotated seek bar, in dp.
     */
    public static int getThumbSize() {
        return THUMB_SIZE_DP;
    }

    /**
     * A free local port: up to attempts random ports are tried on the loopback address; 0 (any
     * port the system picks) when none was free.
     */
    public static int findAvailablePort(int attempts) {
        Random random = new Random();
        for (int i = 0; i < attempts; i++) {
            int port = PORT_MIN + random.nextInt(PORT_MAX - PORT_MIN);
            ServerSocket socket = null;
            try {
                socket = new ServerSocket(port, 1, InetAddress.getByName("localhost"));
                return port;
            } catch (IOException e) {
                // taken: try another
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        // nothing more to do
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The error number a video server put into its response headers (X-ErrNo, Error-Code or
     * X-Error-Code), or -99999 when there is none or it is not a number.
     */
    public static long getHttpCodeFromHeaders(java.util.Map<String, java.util.List<String>> headers) {
        if (headers != null) {
            String[] names = { "X-ErrNo", "Error-Code", "X-Error-Code" };
            for (java.util.Map.Entry<String, java.util.List<String>> e : headers.entrySet()) {
                if (e.getKey() == null || e.getValue() == null || e.getValue().isEmpty()) {
                    continue;
                }
                for (String name : names) {
                    if (name.equalsIgnoreCase(e.getKey())) {
                        try {
                            return Long.parseLong(e.getValue().get(0).trim());
                        } catch (NumberFormatException ignored) {
                            return -99999L;
                        }
                    }
                }
            }
        }
        return -99999L;
    }

    /**
     * The first length bytes as hex, e.g. "47 40 11".
     */
    public static String dumpBytes(byte[] data, int length) {
        if (data == null) {
            return "null";
        }
        int n = Math.min(Math.max(length, 0), data.length);
        StringBuilder out = new StringBuilder(n * 3);
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                out.append(' ');
            }
            out.append(String.format(Locale.ROOT, "%02x", data[i] & 0xff));
        }
        return out.toString();
    }
}
