// Stand-in for the host messenger app's small web helpers.
package com.tencent.biz.common.util;

import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;

public class Util {
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // nothing more to do with a stream that fails to close
            }
        }
    }

    /**
     * The last `level` labels of the URL's host: "a.b.example.com" at level 2 is "example.com". A
     * URL without a host gives "".
     */
    public static String getDomain(String url, int level) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return "";
        }
        String[] labels = host.split("\\.");
        if (level <= 0 || labels.length <= level) {
            return host;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = labels.length - level; i < labels.length; i++) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(labels[i]);
        }
        return sb.toString();
    }
}
