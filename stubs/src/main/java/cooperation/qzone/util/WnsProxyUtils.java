// Stand-in for the host messenger app's helpers for pages loaded through its server channel.
package cooperation.qzone.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Pages whose URL carries "_proxy=1" are fetched through the host's server channel and cached as
 * files named by their cache key (the URL without query and fragment, hashed).
 */
public class WnsProxyUtils {
    public static final String PROXY_PARAM = "_proxy";

    public static boolean isWnsProxyUri(Uri uri) {
        return uri != null && uri.isHierarchical() && "1".equals(uri.getQueryParameter(PROXY_PARAM));
    }

    public static String getCacheKey(String url) {
        if (url == null) {
            return null;
        }
        String key = url;
        int cut = key.indexOf('#');
        if (cut >= 0) {
            key = key.substring(0, cut);
        }
        cut = key.indexOf('?');
        if (cut >= 0) {
            key = key.substring(0, cut);
        }
        return key;
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "wns_proxy");
        dir.mkdirs();
        return dir;
    }

    public static String getCacheFilePath(Context context, Uri uri) {
        String key = getCacheKey(uri == null ? null : uri.toString());
        return new File(cacheDir(context), Integer.toHexString(key == null ? 0 : key.hashCode())).getAbsolutePath();
    }

    public static String getTempCacheFilePath(Context context, Uri uri) {
        return getCacheFilePath(context, uri) + ".tmp";
    }

    /** What the proxy request carries for the page: its URL without the proxy mark. */
    public static String getProxyHttpData(Uri uri) {
        if (uri == null) {
            return null;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!PROXY_PARAM.equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }
}
