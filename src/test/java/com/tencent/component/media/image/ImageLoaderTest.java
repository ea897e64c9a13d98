/*
 * Drives the image loader through its listener. One helper writes a real PNG into the cache
 * directory. Another starts a load and spins the main looper until the drawable either comes back
 * at once or is reported, so callbacks posted there can run while background work finishes. One
 * test loads the file by path. One serves the same bytes over a local HTTP server, then checks the
 * cached copy and a missing path. One holds the server's answer behind a latch, so a cancel can
 * land while two listeners wait on the same URL.
 */
package com.tencent.component.media.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.sun.net.httpserver.HttpServer;
import com.tencent.component.network.LocalHttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** The image library on the program's env hands a local or a downloaded image to the listener. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** Writes a 60x40 PNG; returns its path. The program's start has set up its image environment. */
    static String setUp(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), name);
        // FileOutputStream truncates an existing file of that name, so repeated calls with one
        // name still leave a single fresh 60x40 picture.
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect; the decoded size stays 60 by 40,
        // which the tests check as the drawable's intrinsic size.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    static Drawable load(String path) throws Exception {
        final AtomicReference<Drawable> loaded = new AtomicReference<Drawable>();
        final AtomicBoolean failed = new AtomicBoolean();
        // An image already in memory comes back from this call itself; otherwise the result
        // arrives later through one of the two callbacks.
        Drawable now = ImageLoader.getInstance().loadDrawableWithListener(path, new ImageLoader.ImageLoadListener() {
            public void onImageLoaded(String url, Drawable d, ImageLoader.Options o) { loaded.set(d); }
            public void onImageFailed(String url, ImageLoader.Options o) { failed.set(true); }
        });
        // The loop has no bound of its own, and the tests' 30 s timeout stops it. Idling runs
        // callbacks posted to the main looper, and the sleep gives the loader's own threads time
        // to work.
        while (now == null && loaded.get() == null && !failed.get()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A failure leaves loaded empty, so the helper returns null, which the missing-URL check
        // relies on.
        return now != null ? now : loaded.get();
    }

    @Test(timeout = 30000)
    public void localImageFileIsLoaded() throws Exception {
        Drawable d = load(setUp("pic.png"));
        assertNotNull(d);
        assertEquals(60, d.getIntrinsicWidth());
        assertEquals(40, d.getIntrinsicHeight());
    }

    @Test(timeout = 30000)
    public void networkImageIsDownloadedToCacheFileAndLoaded() throws Exception {
        // The served bytes are the PNG read back from disk, so the cached file can be compared
        // with them byte for byte.
        final byte[] png = Files.readAllBytes(new File(setUp("net.png")).toPath());
        LocalHttpServer server = new LocalHttpServer().serve("/p.png", png);
        // Room on the disk, so the library does not refuse to download for lack of space.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        // The storage changed: the manager measures it again instead of keeping an earlier test's result.
        ImageManager.reloadStorage(ImageManager.getInstance());
        try {
            Drawable d = load(server.url("/p.png"));
            assertNotNull(d);
            assertEquals(60, d.getIntrinsicWidth());
            // The cache file is looked up by the same URL that was loaded.
            File cached = ImageLoader.getInstance().getCachedFile(server.url("/p.png"));
            assertNotNull(cached);
            assertArrayEquals(png, Files.readAllBytes(cached.toPath()));
            // The server serves only /p.png, so this load ends in onImageFailed and load returns
            // null.
            assertNull(load(server.url("/missing.png")));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    /**
     * Two views wait for one network picture and one of them cancels its load (its row is
     * recycled): it hears that it was cancelled, and the other still gets the picture.
     */
    @Test(timeout = 30000)
    public void aCancelledLoadLeavesTheOtherViewItsPicture() throws Exception {
        final byte[] png = Files.readAllBytes(new File(setUp("held.png")).toPath());
        final CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 leaves
        // the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/held.png", exchange -> {
            try {
                // The answer is held until the latch opens, for at most 20 s, so both loads are
                // still waiting when one is cancelled.
                answer.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A fixed length of png.length is declared, and then the whole body is written.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        ImageManager.reloadStorage(ImageManager.getInstance());
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/held.png";
            List<String> recycled = new CopyOnWriteArrayList<String>();
            List<String> shown = new CopyOnWriteArrayList<String>();
            ImageLoader.ImageLoadListener recycledView = outcomes(recycled);
            // Nothing is cached for this URL yet, so each call returns null and both listeners
            // wait on the same address.
            assertNull(ImageLoader.getInstance().loadDrawableWithListener(url, recycledView));
            assertNull(ImageLoader.getInstance().loadDrawableWithListener(url, outcomes(shown)));
            // Only the first listener is cancelled; the second stays registered.
            ImageLoader.getInstance().cancel(url, recycledView, null);
            // This wait does not idle the main looper, so the cancel report has to arrive without
            // it. It lasts about 10 s at most (500 × 20 ms).
            for (int i = 0; i < 500 && recycled.isEmpty(); i++) {
                Thread.sleep(20);
            }
            // The server answers only after the cancel was heard, so the other listener's picture
            // comes from a download that outlived the cancel.
            answer.countDown();
            for (int i = 0; i < 500 && shown.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // Each listener hears exactly one outcome: the cancelled one hears no load, and the
            // other gets the 60-wide picture.
            assertEquals(Arrays.asList("canceled"), recycled);
            assertEquals(Arrays.asList("loaded 60"), shown);
        } finally {
            // Counting down again does nothing after success; after a failure it releases the
            // waiting handler so stop(0) is not held up.
            answer.countDown();
            server.stop(0);
        }
    }

    /** A listener that writes down each outcome it hears (a loaded drawable with its width). */
    private static ImageLoader.ImageLoadListener outcomes(final List<String> heard) {
        // The lists passed in are CopyOnWriteArrayLists, so the test's loops can read them while
        // callbacks from other threads add to them.
        return new ImageLoader.ImageLoadListener() {
            public void onImageLoaded(String url, Drawable d, ImageLoader.Options o) { heard.add("loaded " + d.getIntrinsicWidth()); }
            public void onImageFailed(String url, ImageLoader.Options o) { heard.add("failed"); }
            public void onImageCanceled(String url, ImageLoader.Options o) { heard.add("canceled"); }
        };
    }
}
