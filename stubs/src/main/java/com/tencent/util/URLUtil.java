// Stand-in for the host messenger app's URL parameter helpers.
package com.tencent.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class URLUtil {
    /**
     * The query parameters of a URL or scheme string ("a://b?id=1&classid=2"), decoded; a string
     * without '?' is read as a bare query.
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String part : query.split("&")) {
            if (part.length() == 0) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = eq >= 0 ? part.substring(0, eq) : part;
            String value = eq >= 0 ? part.substring(eq + 1) : "";
            params.put(Uri.decode(key), Uri.decode(value));
        }
        return params;
    }

    public static String getParam(Map<String, String> params, String key) {
        return params == null ? null : params.get(key);
    }
}
