/*
 * Checks that the singleton manager's downloader saves a URL into a file. A local HTTP server
 * serves a known body, and the download targets the app's cache directory. A latch that only the
 * success callback releases tells the test when the file is complete. The main looper is pumped
 * while waiting, so that callbacks posted to it can run. The bytes on disk must then equal the
 * served body.
 */
package com.syteria.network.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import com.tencent.component.network.LocalHttpServer;
import com.tencent.component.network.module.base.DownloadConfigHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's shared zip-file downloader saves a URL to the given file. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderManagerTest {

    @After
    public void reset() {
        // The manager installs the app's download config; other tests expect none.
        DownloadConfigHolder.setConfig(null);
    }

    @Test
    public void sharedDownloaderSavesTheFile() throws Exception {
        final byte[] body = new byte[30000];
        // One nonzero byte means that a file of the right length but all zeros still fails the
        // comparison below.
        body[1] = 7;
        LocalHttpServer server = new LocalHttpServer().serve("/a.zip", body);
        try {
            FileDownloaderManager manager = FileDownloaderManager.getInstance();
            // A second call must return the same object, so the downloader used below is the
            // shared one.
            assertSame(manager, FileDownloaderManager.getInstance());
            File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.zip");
            final CountDownLatch done = new CountDownLatch(1);
            manager.getDownloader().download(server.url("/a.zip"), target.getPath(), new Downloader.DownloadListener() {
                public void onDownloadCanceled(String u) { }
                public void onDownloadFailed(String u, DownloadResult r) { }
                public void onDownloadSucceed(String u, DownloadResult r) { done.countDown(); }
                public void onDownloadProgress(String u, long total, float progress) { }
            });
            // At most 500 rounds of about 20 ms each give the download roughly ten seconds, and
            // the loop stops early once the latch is released.
            for (int i = 0; i < 500 && done.getCount() > 0; i++) {
                ShadowLooper.idleMainLooper();
                done.await(20, TimeUnit.MILLISECONDS);
            }
            // The failure and cancel callbacks leave the latch at one, so either outcome fails
            // here.
            assertTrue(done.getCount() == 0);
            assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        } finally {
            // The server is stopped even when an assertion above fails.
            server.stop();
        }
    }
}
