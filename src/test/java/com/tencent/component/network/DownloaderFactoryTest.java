/*
 * Before each test, starts a local HTTP server with a 50,000-byte body, and stops it after. The
 * test fetches that body through a downloader from the factory and checks both listener outcomes.
 * A helper waits on a latch while idling the main looper, so listener calls posted there can run.
 * The first download must succeed and match the body byte for byte; a path the server lacks must
 * report failure and leave no content.
 */
package com.tencent.component.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The shared downloader from the factory saves a URL to a file, and reports a missing one as failed. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderFactoryTest {
    private LocalHttpServer server;
    private final byte[] body = new byte[50000];

    @Before
    public void serve() throws Exception {
        // Casting to byte wraps, so the body repeats 0..127, -128..-1 every 256 bytes, and a
        // shifted or truncated copy would not match.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = new LocalHttpServer().serve("/ok.bin", body);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static boolean await(CountDownLatch latch) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s, and each round idles the main looper before
        // waiting.
        for (int i = 0; i < 500 && latch.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            latch.await(20, TimeUnit.MILLISECONDS);
        }
        // False means the listener never fired in time.
        return latch.getCount() == 0;
    }

    @Test
    public void downloadsToFileAndReportsFailure() throws Exception {
        // The factory is set up with the application before a downloader is asked for; the
        // returned instance is not used.
        DownloaderFactory.getInstance(RuntimeEnvironment.getApplication());
        Downloader downloader = DownloaderFactory.newDownloader("unit");
        assertNotNull(downloader);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ok.bin");

        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> outcome = new AtomicReference<>();
        Downloader.DownloadListener listener = new Downloader.DownloadListener() {
            public void onDownloadCanceled(String u) { outcome.set("canceled"); done.countDown(); }
            public void onDownloadFailed(String u, DownloadResult r) { outcome.set("failed"); done.countDown(); }
            public void onDownloadSucceed(String u, DownloadResult r) { outcome.set("succeed"); done.countDown(); }
            public void onDownloadProgress(String u, long total, float progress) { }
        };
        // The call's own result must be true here; the outcome arrives later through the listener.
        assertTrue(downloader.download(server.url("/ok.bin"), target.getPath(), listener));
        assertTrue(await(done));
        assertEquals("succeed", outcome.get());
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));

        final CountDownLatch failed = new CountDownLatch(1);
        File none = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.bin");
        // This call's return value is not checked. Both failure and success count the latch down,
        // so the wait ends either way, and outcome tells which one happened.
        downloader.download(server.url("/missing.bin"), none.getPath(), new Downloader.DownloadListener() {
            public void onDownloadCanceled(String u) { }
            public void onDownloadFailed(String u, DownloadResult r) { outcome.set("failed"); failed.countDown(); }
            public void onDownloadSucceed(String u, DownloadResult r) { outcome.set("succeed"); failed.countDown(); }
            public void onDownloadProgress(String u, long total, float progress) { }
        });
        assertTrue(await(failed));
        assertEquals("failed", outcome.get());
        // File.length is 0 for a missing file, so this holds whether no file or an empty one was
        // left.
        assertFalse(none.length() > 0);
    }
}
