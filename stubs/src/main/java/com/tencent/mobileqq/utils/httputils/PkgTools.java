// Stand-in for the host messenger app's URL helpers (com.tencent.mobileqq.utils.httputils.PkgTools).
package com.tencent.mobileqq.utils.httputils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** URL text helpers. */
public final class PkgTools {
    private PkgTools() {
    }

    /** The URL with its %-escapes turned back into characters (UTF-8); the text as it is when that fails. */
    public static String decodeUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}
