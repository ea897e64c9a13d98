/*
 * Tests QZoneVideoLoader, the shared instance. One test preloads a video from a LocalHttpServer
 * and counts the requests the server got. The other fills the loader's check-result cache past its
 * size limit, ages every entry past the cache duration, then adds a new result and expects to read
 * it back.
 */
package com.syteria.proxy.feedcomponent.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syteria.proxy.feedcomponent.model.VideoIllegalInfo;
import com.tencent.component.network.LocalHttpServer;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed video's preload fetches its first bytes once, through the player's data source. */
@RunWith(RobolectricTestRunner.class)
public class QZoneVideoLoaderTest {

    @Test(timeout = 20000)
    public void preloadFetchesTheVideoOnce() throws Exception {
        // 32 KiB of zero bytes served as video/mp4, more than the 4096 bytes the preload asks for.
        LocalHttpServer server = new LocalHttpServer().serve("/feed.mp4", new byte[32 * 1024], "video/mp4");
        try {
            assertTrue(QZoneVideoLoader.getInstance().preload(server.url("/feed.mp4"), 4096));
            // The loop waits for the first request, then another 500 ms gives a second request
            // time to show up before the count is checked.
            while (server.served.get() == 0) {
                Thread.sleep(20);
            }
            Thread.sleep(500);
            assertEquals(1, server.served.get());
        } finally {
            server.stop();
        }
    }

    /** A check result comes in after more than a hundred earlier ones have gone stale: it is kept. */
    @Test
    public void keepsANewCheckResultWhenTheFullCacheHasGoneStale() {
        QZoneVideoLoader loader = QZoneVideoLoader.getInstance();
        ArrayList<VideoIllegalInfo> earlier = new ArrayList<VideoIllegalInfo>();
        // The <= bound adds illegalCacheMaxSize + 1 entries, one more than the limit.
        for (int i = 0; i <= QZoneVideoLoader.illegalCacheMaxSize; i++) {
            earlier.add(new VideoIllegalInfo("http://v.example/old" + i + ".mp4", 0, ""));
        }
        loader.cacheIllegalInfo(earlier);
        // Each entry's time is set to one minute past the end of the cache duration.
        long stale = System.currentTimeMillis() - QZoneVideoLoader.illegalCacheDuration - 60000L;
        for (VideoIllegalInfo info : earlier) {
            // checkIllegal returns the cached entry itself here, so setting its time ages the
            // entry in the cache.
            loader.checkIllegal(info.getUrl(), null).setUpdateTime(stale);
        }
        ArrayList<VideoIllegalInfo> fresh = new ArrayList<VideoIllegalInfo>();
        fresh.add(new VideoIllegalInfo("http://v.example/new.mp4", -3, "blocked"));
        loader.cacheIllegalInfo(fresh);
        // The new result -3 must be readable even though the cache was full when it arrived.
        assertEquals(-3, loader.checkIllegal("http://v.example/new.mp4", null).getResult());
    }
}
