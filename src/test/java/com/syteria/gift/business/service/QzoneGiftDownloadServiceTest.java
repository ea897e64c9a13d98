/*
 * Serves a 20000-byte body from a local HTTP server and asks the gift download service to fetch
 * it. The progress the service posts to a main-looper handler is then read back. A finished
 * download reports 100 and leaves the exact bytes in the cache directory as "<giftId>.zip". A path
 * the server does not serve reports -1.
 */
package com.syteria.gift.business.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import cooperation.qzone.cache.CacheManager;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import com.tencent.component.network.LocalHttpServer;
import com.tencent.component.network.module.base.DownloadConfigHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Gift download: the zip lands in the cache under the gift id, the page hears 100 or -1. */
@RunWith(RobolectricTestRunner.class)
public class QzoneGiftDownloadServiceTest {
    private LocalHttpServer server;
    private final byte[] body = new byte[20000];

    @Before
    public void serve() throws Exception {
        server = new LocalHttpServer().serve("/gift.zip", body);
    }

    @After
    public void stop() {
        server.stop();
        // The shared downloader installs the app's download config; other tests expect none.
        DownloadConfigHolder.setConfig(null);
    }

    /**
     * Returns the last progress value heard, or 0 if none arrived. Each pass idles the main looper
     * so that posted messages reach the handler. Up to 500 passes of 20 ms give about ten seconds,
     * and the loop stops as soon as 100 or -1 appears.
     */
    private int download(String giftId, String path) throws Exception {
        final List<Integer> progress = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Every progress message must carry the what value passed to downloadGift, 7 here.
                assertEquals(7, msg.what);
                progress.add(((Bundle) msg.obj).getInt("Gift_DownloadProgress_FullScreen"));
            }
        };
        QzoneGiftDownloadService.getInstance().downloadGift(giftId, server.url(path), "md5", 7, handler);
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (progress.contains(100) || progress.contains(-1)) {
                break;
            }
            Thread.sleep(20);
        }
        return progress.isEmpty() ? 0 : progress.get(progress.size() - 1);
    }

    @Test
    public void giftZipIsSavedAndReported() throws Exception {
        assertEquals(100, download("g1", "/gift.zip"));
        File zip = new File(CacheManager.getCacheDirPath(), "g1.zip");
        assertTrue(zip.isFile());
        // The saved file must match the served bytes exactly, not only exist.
        assertArrayEquals(body, Files.readAllBytes(zip.toPath()));
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        assertEquals(-1, download("g2", "/none.zip"));
    }
}
