package unnamed;

import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import java.util.concurrent.Callable;

/**
 * Background preload of a share (percent) of a video of known length through the proxy's cache,
 * capped at maxPreloadSize bytes; the result tells whether the bytes were fetched.
 */
public class PreloadPercentTask implements Callable<Boolean> {
    final VideoProxy proxy;
    final String url;
    final long totalBytes;
    final double percent;
    final long maxPreloadSize;

    public PreloadPercentTask(VideoProxy proxy, String url, long totalBytes, double percent, long maxPreloadSize) {
        this.proxy = proxy;
        this.url = url;
        this.totalBytes = totalBytes;
        this.percent = percent;
        this.maxPreloadSize = maxPreloadSize;
    }

    @Override
    public Boolean call() {
        return Boolean.valueOf(proxy.prefetchPercent(url, totalBytes, percent, maxPreloadSize));
    }
}
