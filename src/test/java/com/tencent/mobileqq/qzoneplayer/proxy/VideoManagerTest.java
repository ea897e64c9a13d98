package com.tencent.mobileqq.qzoneplayer.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local video proxy serves a video URL through a 127.0.0.1 proxy URL. */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerTest {

    @Test(timeout = 60000)
    public void proxyServesTheVideo() throws Exception {
        final byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            VideoManager.init(RuntimeEnvironment.getApplication());
            VideoManager manager = VideoManager.getInstance();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            String proxyUrl = manager.getProxyUrl(url);
            assertTrue(proxyUrl, proxyUrl.startsWith("http://127.0.0.1:") && !proxyUrl.equals(url));
            // Without the host's data source nothing counts as cached.
            assertFalse(manager.isCached(url));

            HttpURLConnection connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    got.write(buffer, 0, n);
                }
            }
            assertArrayEquals(body, got.toByteArray());
        } finally {
            server.stop(0);
        }
    }
}
