package unnamed;

import com.tencent.component.network.downloader.StringTransformer;

/**
 * Puts a url in a canonical form, so urls that name the same resource share one cache entry:
 * surrounding blanks and the #fragment are dropped, scheme and host are lower-cased, spaces are
 * encoded.
 */
public class DefaultUrlRewriter extends StringTransformer {
    public DefaultUrlRewriter(Object unused) {
    }

    @Override
    public String apply(String url) {
        String result = url.trim();
        int hash = result.indexOf('#');
        if (hash >= 0) {
            result = result.substring(0, hash);
        }
        int schemeEnd = result.indexOf("://");
        if (schemeEnd > 0) {
            int hostEnd = result.indexOf('/', schemeEnd + 3);
            int queryStart = result.indexOf('?', schemeEnd + 3);
            if (queryStart >= 0 && (hostEnd < 0 || queryStart < hostEnd)) {
                hostEnd = queryStart;
            }
            if (hostEnd < 0) {
                hostEnd = result.length();
            }
            result = result.substring(0, hostEnd).toLowerCase() + result.substring(hostEnd);
        }
        return result.replace(" ", "%20");
    }
}
