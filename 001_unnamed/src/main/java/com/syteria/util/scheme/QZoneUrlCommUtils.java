/*
 * Builds and opens urls by working on the text itself: placeholders are replaced as plain strings,
 * and query parameters are added, removed and parsed by splitting on '?', '&' and '#'. Uri is used
 * only to encode and decode text and to read a scheme or the flags value. addUrlFlags chains
 * removeParam and appendQueryParam, so both must keep any fragment at the end of the url. The
 * class holds no state, and the protected constructor lets the jump package's subclass exist.
 * Every opening helper ends in QZoneSchemeManager without a request code.
 */
package com.syteria.util.scheme;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;

import java.util.Map;

/**
 * Url helpers: placeholders ("{uin}", "{qua}", ...) filled in, query parameters added, removed and
 * read, and urls opened (through {@link QZoneSchemeManager}).
 */
public class QZoneUrlCommUtils {

    /** The placeholder of the account in configured urls. */
    public static final String UIN_PLACEHOLDER = "{uin}";
    /** The url parameter that carries the page flags. */
    public static final String FLAGS_PARAM = "_wv";

    protected QZoneUrlCommUtils() {
    }

    // ---- placeholders -------------------------------------------------------------------------

    public static String replaceParam(String url, String placeholder, String value) {
        // A null url comes back as null, and an empty placeholder leaves the url as it is. Every
        // occurrence is replaced, and a null value just removes the placeholder:
        // replaceParam("a?u={uin}", "{uin}", null) gives "a?u=".
        if (url == null || TextUtils.isEmpty(placeholder)) {
            return url;
        }
        return url.replace(placeholder, value != null ? value : "");
    }

    public static String replaceUrlParam(String url, String placeholder, String value) {
        return replaceParam(url, placeholder, value);
    }

    public static String replaceUinParam(String url, String placeholder, long uin) {
        return replaceParam(url, placeholder, String.valueOf(uin));
    }

    public static String replaceIntParam(String url, String placeholder, int value) {
        return replaceParam(url, placeholder, String.valueOf(value));
    }

    public static String replaceUin(String url, long uin) {
        return replaceParam(url, UIN_PLACEHOLDER, String.valueOf(uin));
    }

    public static String replaceUin(String url, String uin) {
        return replaceParam(url, UIN_PLACEHOLDER, uin);
    }

    /** The url with the logged-in account in its "{uin}" placeholder, trimmed. */
    public static String formatUrl(String url) {
        // The account is read on each call, so the url always carries the account logged in at
        // that moment.
        return formatUrl(url, LoginData.getInstance().getUin());
    }

    public static String formatUrl(String url, long uin) {
        if (url == null) {
            return null;
        }
        return replaceUin(url.trim(), uin);
    }

    public static String formatUrlWithUin(String url, long uin) {
        return formatUrl(url, uin);
    }

    /** A url the web view can load: trimmed, "http://" added when it has no scheme. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String u = url.trim();
        if (u.length() > 0 && Uri.parse(u).getScheme() == null) {
            u = "http://" + u;
        }
        return u;
    }

    // ---- query parameters ---------------------------------------------------------------------

    public static String appendQueryParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        // The fragment is cut off first so the new pair goes into the query and not after '#'; it
        // is put back at the end.
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        // The separator is '?' when there is no query yet, nothing when the url already ends in
        // '?' or '&', and '&' otherwise. For example, appendQueryParam("p?a=1#top", "from",
        // "qzone") gives "p?a=1&from=qzone#top".
        String sep = base.indexOf('?') >= 0 ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + sep + Uri.encode(key) + "=" + Uri.encode(value != null ? value : "") + fragment;
    }

    /** The url with the flags added to its page flags (parameter "_wv"); or replacing them. */
    public static String addUrlFlags(String url, long flags, boolean add) {
        if (url == null) {
            return null;
        }
        long value = flags;
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on an opaque uri, so an opaque url is treated as having no
        // flags.
        String old = uri.isHierarchical() ? uri.getQueryParameter(FLAGS_PARAM) : null;
        if (add && old != null) {
            try {
                // With "_wv=3" in the url and flags 4, adding gives 7, while replacing gives 4. An
                // old value that cannot be parsed is dropped, and the flags alone are used.
                value |= Long.parseLong(old);
            } catch (NumberFormatException e) {
                // a bad value is replaced
            }
        }
        // The old parameter is removed first, so the result carries exactly one "_wv" pair.
        return appendQueryParam(removeParam(url, FLAGS_PARAM), FLAGS_PARAM, String.valueOf(value));
    }

    public static String removeParam(String url, String key) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        // The '#' is looked for only after the '?', so the fragment is split from the query alone.
        int hash = url.indexOf('#', q);
        String query = hash >= 0 ? url.substring(q + 1, hash) : url.substring(q + 1);
        String fragment = hash >= 0 ? url.substring(hash) : "";
        StringBuilder kept = new StringBuilder();
        // Empty pairs, as from "&&" or a trailing '&', are dropped. Each pair whose decoded name
        // equals the key goes, and the rest keep their order and their raw encoding.
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            String name = pair.indexOf('=') >= 0 ? pair.substring(0, pair.indexOf('=')) : pair;
            if (!key.equals(Uri.decode(name))) {
                if (kept.length() > 0) {
                    kept.append('&');
                }
                kept.append(pair);
            }
        }
        // When no pair is left, the '?' goes too: removeParam("p?_wv=1#f", "_wv") gives "p#f".
        return url.substring(0, q) + (kept.length() > 0 ? "?" + kept : "") + fragment;
    }

    /** The parameters of a query string ("a=1&b=2", with or without the url before "?"). */
    public static Bundle parseParams(String url) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(url)) {
            return bundle;
        }
        // Text with no '?' is read as a bare query.
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Only pairs with a non-empty name before '=' are kept, so "a", "=1" and "" are
            // skipped. A name that appears twice keeps its last value.
            if (eq > 0) {
                bundle.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return bundle;
    }

    // ---- opening ------------------------------------------------------------------------------

    public static boolean openUrl(String url, Context context, Object extra) {
        return QZoneSchemeManager.open(context, url, -1, extra);
    }

    public static boolean openUrl(String url, Context context, Object extra, Object... more) {
        return QZoneSchemeManager.open(context, url, -1, extra);
    }

    public static boolean handleUrl(String url, Context context, Object extra, Object... more) {
        return QZoneSchemeManager.open(context, url, -1, extra);
    }

    public static boolean jumpToUrl(String url, Context context, Object extra) {
        return QZoneSchemeManager.open(context, url, -1, extra);
    }

    public static boolean jumpUrl(String url, Context context, Object extra) {
        return QZoneSchemeManager.open(context, url, -1, extra);
    }

    /** Opens the scheme of an operation cell, else its action url; with the cell's parameters. */
    public static boolean jumpUrlWithParams(String schemeUrl, Context context, String cellId, String actionUrl,
            Map params) {
        // The action url is tried when the scheme is empty or no screen took it. Both get the same
        // cell id and parameters.
        if (!TextUtils.isEmpty(schemeUrl) && QZoneSchemeManager.openSchemeWithParams(schemeUrl, context, cellId, params)) {
            return true;
        }
        return QZoneSchemeManager.openSchemeWithParams(actionUrl, context, cellId, params);
    }
}
