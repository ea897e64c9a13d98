package com.tencent.mobileqq.qzoneplayer.videosource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSpec;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The proxy's data source choice: network videos through the video source, local files from disk. */
@RunWith(RobolectricTestRunner.class)
public class TcVideoDataSourceBuilderTest {

    private static final byte[] BODY = "ftyp-video-bytes-0123456789".getBytes();

    /** Reads the url the way the local proxy does: open a spec from position 0, read to the end. */
    private static byte[] read(DataSource source, String url) throws Exception {
        source.open(new DataSpec(Uri.parse(url), 0, 0, DataSpec.LENGTH_UNBOUNDED, url, 0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8];
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toByteArray();
    }

    @Test(timeout = 30000)
    public void networkVideoIsReadThroughTheVideoSource() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.start();
        try {
            TcVideoDataSourceBuilder builder = new TcVideoDataSourceBuilder(null, null);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            DataSource source = builder.selectDataSource(url);
            assertSame(TcUtils.getTcVideoDataSource(), source);
            assertArrayEquals(BODY, read(source, url));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void localPathIsReadFromTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.mp4");
        Files.write(file.toPath(), BODY);
        DataSource source = new TcVideoDataSourceBuilder(null, null).selectDataSource(file.getPath());
        assertArrayEquals(BODY, read(source, file.getPath()));
    }
}
