/*
 * Checks which DataSource the TcVideoDataSourceBuilder picks for a URL and that the pick yields
 * the right bytes. The read helper opens a spec from position 0 and drains the source in small
 * chunks. A URL from a local HTTP server must get the source returned by TcUtils. A plain file
 * path in the app's cache directory must read back the file's content.
 */
package com.tencent.mobileqq.qzoneplayer.videosource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import com.tencent.component.network.LocalHttpServer;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSpec;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The proxy's data source choice: network videos through the video source, local files from disk. */
@RunWith(RobolectricTestRunner.class)
public class TcVideoDataSourceBuilderTest {

    /**
     * The text is ASCII only, so the platform default charset used by getBytes gives the same 27
     * bytes.
     */
    private static final byte[] BODY = "ftyp-video-bytes-0123456789".getBytes();

    /** Reads the url the way the local proxy does: open a spec from position 0, read to the end. */
    private static byte[] read(DataSource source, String url) throws Exception {
        // Opens from position 0 with an unbounded length, using the URL itself as the string
        // argument.
        source.open(new DataSpec(Uri.parse(url), 0, 0, DataSpec.LENGTH_UNBOUNDED, url, 0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 8-byte buffer forces several reads: the 27-byte BODY comes in reads of 8, 8, 8 and
        // 3, then -1.
        byte[] buffer = new byte[8];
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // The source is closed only after a full read. An exception on the way leaves it open.
        source.close();
        return out.toByteArray();
    }

    @Test(timeout = 30000)
    public void networkVideoIsReadThroughTheVideoSource() throws Exception {
        LocalHttpServer server = new LocalHttpServer().serve("/v.mp4", BODY, "video/mp4");
        try {
            // The builder is made with both constructor arguments null.
            TcVideoDataSourceBuilder builder = new TcVideoDataSourceBuilder(null, null);
            String url = server.url("/v.mp4");
            DataSource source = builder.selectDataSource(url);
            // assertSame requires the very object that TcUtils hands out, not an equal one.
            assertSame(TcUtils.getTcVideoDataSource(), source);
            assertArrayEquals(BODY, read(source, url));
        } finally {
            server.stop();
        }
    }

    @Test
    public void localPathIsReadFromTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.mp4");
        Files.write(file.toPath(), BODY);
        // The argument is a bare file-system path with no scheme.
        DataSource source = new TcVideoDataSourceBuilder(null, null).selectDataSource(file.getPath());
        assertArrayEquals(BODY, read(source, file.getPath()));
    }
}
