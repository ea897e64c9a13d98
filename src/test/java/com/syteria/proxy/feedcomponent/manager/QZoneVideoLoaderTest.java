package com.syteria.proxy.feedcomponent.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.component.network.LocalHttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed video's preload fetches its first bytes once, through the player's data source. */
@RunWith(RobolectricTestRunner.class)
public class QZoneVideoLoaderTest {

    @Test(timeout = 20000)
    public void preloadFetchesTheVideoOnce() throws Exception {
        LocalHttpServer server = new LocalHttpServer().serve("/feed.mp4", new byte[32 * 1024], "video/mp4");
        try {
            assertTrue(QZoneVideoLoader.getInstance().preload(server.url("/feed.mp4"), 4096));
            while (server.served.get() == 0) {
                Thread.sleep(20);
            }
            Thread.sleep(500);
            assertEquals(1, server.served.get());
        } finally {
            server.stop();
        }
    }
}
