package com.syteria.util.scheme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.util.QZLog;

import java.io.Serializable;
import java.util.Map;

/**
 * Opens the program's scheme urls ("mqzone://arouse/..."), which this app's own screens answer,
 * and web urls, which go to the browser. The int results are those of {@link SchemeInfo}: 1 the
 * scheme was opened, 2 the web page, 3 the download page, 0 nothing.
 */
public class QZoneSchemeManager {

    private static final String TAG = "QZoneSchemeManager";

    private QZoneSchemeManager() {
    }

    private static boolean isAppScheme(String scheme) {
        return scheme != null && scheme.startsWith("mqzone");
    }

    /** Returns a Bundle, a Map or the post data as a Bundle of extras. */
    private static Bundle toBundle(Object extra) {
        Intent holder = new Intent();
        addExtras(holder, extra);
        Bundle b = holder.getExtras();
        return b != null ? b : new Bundle();
    }

    /** Puts a Bundle's or a Map's values into the intent. */
    private static void addExtras(Intent intent, Object extra) {
        if (extra instanceof Bundle) {
            intent.putExtras((Bundle) extra);
        } else if (extra instanceof Map) {
            for (Object o : ((Map<?, ?>) extra).entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                Object v = e.getValue();
                String k = String.valueOf(e.getKey());
                if (v instanceof String) {
                    intent.putExtra(k, (String) v);
                } else if (v instanceof Serializable) {
                    intent.putExtra(k, (Serializable) v);
                }
            }
        } else if (extra instanceof String) {
            intent.putExtra("postParam", (String) extra);
        }
    }

    /**
     * Starts the screen the url names (for a result when the context is an activity and the
     * request code is 0 or more). True when a screen took it.
     */
    static boolean open(Context context, String url, int requestCode, Object extra) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        if (TextUtils.isEmpty(uri.getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (isAppScheme(uri.getScheme())) {
            intent.setPackage(context.getPackageName());
        }
        addExtras(intent, extra);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            QZLog.w(TAG, "no screen for " + url);
            return false;
        } catch (SecurityException e) {
            QZLog.w(TAG, "not allowed to open " + url);
            return false;
        }
    }

    // ---- scheme infos -------------------------------------------------------------------------

    public static int handleScheme(Context context, SchemeInfo info) {
        return info != null ? info.handle(context) : SchemeInfo.RESULT_NONE;
    }

    public static int handleSchemeInfo(Context context, SchemeInfo info) {
        return handleScheme(context, info);
    }

    public static int jumpByScheme(Context context, SchemeInfo info) {
        return handleScheme(context, info);
    }

    public static int openSchemeInfo(Context context, SchemeInfo info) {
        return handleScheme(context, info);
    }

    // ---- urls ---------------------------------------------------------------------------------

    /** Opens the url (extra: a Bundle, a Map or the post data); 1 when opened, else 0. */
    public static int handleScheme(String url, Context context, Object extra) {
        return open(context, url, -1, extra) ? SchemeInfo.RESULT_SCHEME : SchemeInfo.RESULT_NONE;
    }

    /** Opens the url with the post data and the extra values. */
    public static int handleScheme(String url, Context context, String postParam, Map params) {
        SchemeInfo info = new SchemeInfo(url, postParam);
        info.extras = params;
        Bundle all = toBundle(params);
        all.putAll(toBundle(postParam));
        return open(context, url, -1, all)
                ? SchemeInfo.RESULT_SCHEME : SchemeInfo.RESULT_NONE;
    }

    /** Opens the url for a result. */
    public static int handleScheme(Context context, String url, int requestCode, Object extra) {
        return open(context, url, requestCode, extra) ? SchemeInfo.RESULT_SCHEME : SchemeInfo.RESULT_NONE;
    }

    public static int handleUrl(String url, Context context, Object extra) {
        return handleScheme(url, context, extra);
    }

    public static boolean openScheme(String url, Context context, Object extra) {
        return open(context, url, -1, extra);
    }

    public static boolean openScheme(Context context, String url, int requestCode, Object extra) {
        return open(context, url, requestCode, extra);
    }

    /** Opens the url for a result with a bundle of extras; the last two extras are added too. */
    public static boolean openScheme(Context context, String url, int requestCode, Bundle bundle, Object extra1,
            Object extra2) {
        Bundle all = bundle != null ? new Bundle(bundle) : new Bundle();
        if (extra1 != null) {
            all.putAll(toBundle(extra1));
        }
        if (extra2 != null) {
            all.putAll(toBundle(extra2));
        }
        return open(context, url, requestCode, all);
    }

    /** Opens the url of a feed cell, telling the page the cell and the parameters. */
    public static boolean openSchemeWithParams(String url, Context context, String cellId, Map params) {
        Bundle bundle = new Bundle();
        if (cellId != null) {
            bundle.putString("cellId", cellId);
        }
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                if (e.getValue() != null) {
                    bundle.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        return open(context, url, -1, bundle);
    }

    public static boolean openUrl(String url, Context context, Object extra) {
        return open(context, url, -1, extra);
    }

    /** Opens the url for a result; the last argument is the referrer. */
    public static boolean openUrl(Context context, String url, int requestCode, String refer) {
        Bundle bundle = new Bundle();
        if (refer != null) {
            bundle.putString("refer", refer);
        }
        return open(context, url, requestCode, bundle);
    }
}
