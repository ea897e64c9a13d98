package unnamed;

import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import java.util.concurrent.Callable;

/**
 * Background preload of the first bytes of a video through the proxy's cache; the result tells
 * whether the bytes were fetched.
 */
public class PreloadBytesTask implements Callable<Boolean> {
    final VideoProxy proxy;
    final String url;
    final long length;

    public PreloadBytesTask(VideoProxy proxy, String url, long length) {
        this.proxy = proxy;
        this.url = url;
        this.length = length;
    }

    @Override
    public Boolean call() {
        return Boolean.valueOf(proxy.prefetchBytes(url, length));
    }
}
