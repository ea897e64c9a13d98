package unnamed;

import android.support.v4.util.LruCache;

import com.syteria.wnsproxy.QzoneWnsProxyService;
import com.syteria.wnsproxy.WnsHtmlState;

/**
 * The proxy service's per-page request states, by cache key, holding the most recently used
 * pages. A page not yet seen gets a fresh, empty state, so a lookup never returns null.
 */
public class WnsHtmlStateCache extends LruCache<String, WnsHtmlState> {
    final QzoneWnsProxyService service;

    public WnsHtmlStateCache(QzoneWnsProxyService service, int maxSize) {
        super(maxSize);
        this.service = service;
    }

    @Override
    protected WnsHtmlState create(String key) {
        return new WnsHtmlState();
    }
}
