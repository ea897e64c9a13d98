// Stand-in for the host messenger app's helpers of its page-preloading service (WebSo).
package com.tencent.mobileqq.webview.webso;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Helpers of WebSoService.
 */
public class WebSoUtils {
    /** Query parameter that marks a page the service may load ahead and serve from its cache. */
    static final String PROXY_PARAM = "_proxy";

    /** Whether {@code url} is a page of the service: http(s) with "_proxy=1" in its query. */
    public static boolean isWebSoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        try {
            return "1".equals(uri.getQueryParameter(PROXY_PARAM));
        } catch (UnsupportedOperationException e) {
            return false;
        }
    }
}
