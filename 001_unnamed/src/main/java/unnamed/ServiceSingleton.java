package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.wnsproxy.QzoneWnsProxyService;

/**
 * Holder of the one QzoneWnsProxyService: the Singleton base calls create once, on the first getInstance.
 */
public final class ServiceSingleton extends Singleton<QzoneWnsProxyService, Void> {
    @Override
    protected QzoneWnsProxyService create(Void param) {
        return new QzoneWnsProxyService((WnsHtmlStateCache) null);
    }
}
