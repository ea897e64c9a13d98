// Stand-in for the host messenger app's cache key of picture and file URLs.
package cooperation.qzone.util;

/**
 * The cache key of a URL: the URL without its scheme and fragment, so the same picture reached by
 * http and https is cached once. Anything else is its own key.
 */
public class UrlKeyGenerator {
    public static final UrlKeyGenerator INSTANCE = new UrlKeyGenerator();
    public static final UrlKeyGenerator instance = INSTANCE;

    public String generateKey(String url) {
        if (url == null) {
            return null;
        }
        String key = url;
        int hash = key.indexOf('#');
        if (hash >= 0) {
            key = key.substring(0, hash);
        }
        if (key.startsWith("http://")) {
            key = key.substring(7);
        } else if (key.startsWith("https://")) {
            key = key.substring(8);
        }
        return key;
    }

    public String generate(String url) {
        return generateKey(url);
    }
}
