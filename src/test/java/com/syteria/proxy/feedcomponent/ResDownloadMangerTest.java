/*
 * Checks ResDownloadManger against a LocalHttpServer started before each test and stopped after
 * it. The server serves a 3x2 PNG at one path. A listener turns each callback into a string on a
 * blocking queue. next() idles the main looper while it waits for the first string, because the
 * callbacks may arrive through it. Each test compares the returned drawable, or null, with the
 * strings heard.
 */
package com.syteria.proxy.feedcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.tencent.component.network.LocalHttpServer;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A picture not on disk is downloaded from a local server and handed to the listener; a bad url fails. */
@RunWith(RobolectricTestRunner.class)
public class ResDownloadMangerTest {
    private LocalHttpServer server;
    /**
     * Each callback adds one line; a test reads them in order through next().
     */
    private final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<String>();
    private final ResDownloadManger.ResLoadListener listener = new ResDownloadManger.ResLoadListener() {
        public void onDownloaded(int business, String key, Bitmap bitmap) {
            heard.add("ok " + business + " " + key + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        public void onFailed(int business, String key) {
            heard.add("failed " + business + " " + key);
        }
    };

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 3x2 size shows up as "3x2" in the listener's line, so the test can tell this is the
        // decoded picture.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server = new LocalHttpServer().serve("/badge_ok.png", png.toByteArray());
    }

    @After
    public void stop() {
        server.stop();
    }

    private String next() throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s, of idling and sleeping; the poll after it waits
        // one more second, then gives null.
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return heard.poll(1, TimeUnit.SECONDS);
    }

    @Test
    public void missingPictureIsDownloadedThenServedFromCache() throws Exception {
        String url = server.url("/badge_ok.png");
        // The first call returns null at once, and the result comes later through the listener.
        assertNull("not on disk yet: fetched in the background", ResDownloadManger.getInstance().getDrawable(0, url, listener));
        assertEquals("ok 0 " + url + " 3x2", next());
        // The downloaded file must now exist at the local path kept for business 0 and this url.
        assertTrue(ResDownloadManger.isFileReady(ResDownloadManger.getLocalFile(0, url)));
        assertNotNull(ResDownloadManger.getInstance().getDrawable(0, url, listener));
        // A 200 ms wait with nothing heard shows the second call made no fetch.
        assertNull("served from memory, no second fetch", heard.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void badUrlAndBareNameReportFailure() throws Exception {
        String url = server.url("/badge_missing.png");
        // The path is not served, so the request fails and reports business 1 with the full url as
        // its key.
        assertNull(ResDownloadManger.getInstance().requestResource(1, url, listener));
        assertEquals("failed 1 " + url, next());
        // A bare name with no scheme or host also ends in onFailed, keyed by that name.
        assertNull(ResDownloadManger.getInstance().getDrawable(0, "no_such_badge", listener));
        assertEquals("failed 0 no_such_badge", next());
    }
}
