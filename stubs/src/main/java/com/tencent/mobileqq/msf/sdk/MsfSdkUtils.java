// Stand-in for the host messenger app's transport helpers (com.tencent.mobileqq.msf.sdk.MsfSdkUtils).
package com.tencent.mobileqq.msf.sdk;

import android.text.TextUtils;

/** Url helpers of the host's transport. */
public final class MsfSdkUtils {
    private static final String MTYPE_KEY = "mType=";

    private MsfSdkUtils() {
    }

    /**
     * Marks a download url with the kind of download it is (its "mType" query parameter), so the
     * host's network statistics can count it; urls already marked, empty ones and urls that are no
     * http(s) urls come back as they are.
     */
    public static String insertMtype(String mtype, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mtype)) {
            return url;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return url;
        }
        int hash = url.indexOf('#');
        String main = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        int query = main.indexOf('?');
        if (query >= 0) {
            String params = main.substring(query + 1);
            if (params.startsWith(MTYPE_KEY) || params.contains("&" + MTYPE_KEY)) {
                return url;
            }
            String sep = main.endsWith("?") || main.endsWith("&") ? "" : "&";
            return main + sep + MTYPE_KEY + mtype + fragment;
        }
        return main + "?" + MTYPE_KEY + mtype + fragment;
    }
}
