/*
 * Spins up a local HTTP server that holds a generated 64 KiB body, sets up the VideoManager
 * singleton with the Robolectric application, and reads the server's URL back through the proxy
 * URL the manager returns. Each test calls init before getInstance. Each test stops the server in
 * a finally block, so a failed assertion does not leave it listening.
 */
package com.tencent.mobileqq.qzoneplayer.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.component.network.LocalHttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local video proxy serves a video URL through a 127.0.0.1 proxy URL. */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerTest {

    /**
     * The one-minute timeout turns a proxy read that stalls into a failure instead of a hung run.
     */
    @Test(timeout = 60000)
    public void proxyServesTheVideo() throws Exception {
        final byte[] body = new byte[64 * 1024];
        // Each byte is i * 31 cut to a byte, so the value wraps modulo 256. For example, i = 9
        // gives 279, which becomes 23. Neighbouring bytes differ, so a copy that is truncated or
        // shifted by a few bytes does not match.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        LocalHttpServer server = new LocalHttpServer().serve("/v.mp4", body, "video/mp4");
        try {
            VideoManager.init(RuntimeEnvironment.getApplication());
            VideoManager manager = VideoManager.getInstance();
            String url = server.url("/v.mp4");
            String proxyUrl = manager.getProxyUrl(url);
            // The proxy URL is the assertion message, so a failure shows what came back.
            assertTrue(proxyUrl, proxyUrl.startsWith("http://127.0.0.1:") && !proxyUrl.equals(url));
            // Without the host's data source nothing counts as cached.
            assertFalse(manager.isCached(url));

            HttpURLConnection connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Reads until read returns -1 at end of stream, copying only the n bytes filled
                // each time.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    got.write(buffer, 0, n);
                }
            }
            assertArrayEquals(body, got.toByteArray());
        } finally {
            server.stop();
        }
    }

    /** The player seeks: it asks the proxy from a byte on, and a server that ignores ranges still gives it that part. */
    @Test(timeout = 60000)
    public void aRangeFromAServerThatIgnoresRangesStartsAtItsByte() throws Exception {
        final byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) {
            // Adding i / 256 breaks the 256-byte period of i * 31. Without it, bytes 744 and 1000
            // both hold 24. With it they hold 26 and 27, so a start that is off by a multiple of
            // 256 is caught.
            body[i] = (byte) (i * 31 + i / 256);
        }
        LocalHttpServer server = new LocalHttpServer().serve("/seek.mp4", body, "video/mp4");
        try {
            VideoManager.init(RuntimeEnvironment.getApplication());
            String proxyUrl = VideoManager.getInstance().getProxyUrl(server.url("/seek.mp4"));
            HttpURLConnection connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            // An open-ended range asks for byte 1000 through the last byte.
            connection.setRequestProperty("Range", "bytes=1000-");
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    got.write(buffer, 0, n);
                }
            }
            // Expects exactly the tail, 65536 - 1000 = 64536 bytes, with nothing from before byte
            // 1000.
            assertArrayEquals(Arrays.copyOfRange(body, 1000, body.length), got.toByteArray());
        } finally {
            server.stop();
        }
    }
}
