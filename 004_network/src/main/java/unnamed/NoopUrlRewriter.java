/*
 * The constructor ignores its argument, and apply hands back the very same string, null included.
 */
package unnamed;

import com.tencent.component.network.downloader.StringTransformer;

/**
 * Leaves urls as they are.
 */
public class NoopUrlRewriter extends StringTransformer {
    public NoopUrlRewriter(Object unused) {
    }

    @Override
    public String apply(String url) {
        return url;
    }
}
