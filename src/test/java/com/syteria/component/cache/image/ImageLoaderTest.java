package com.syteria.component.cache.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.syteria.component.cache.image.model.Image;
import com.syteria.component.cache.image.model.GifStreamImage;
import com.syteria.component.cache.image.request.GifImageRequest;
import com.syteria.component.cache.image.request.GifStreamRequest;
import com.syteria.component.cache.image.request.ImageRequest;
import com.syteria.component.thread.ThreadPool;
import com.sun.net.httpserver.HttpServer;
import com.tencent.component.network.LocalHttpServer;
import common.qzone.component.cache.common.BytesBufferPool;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older image stack: a local picture file, or a network one once downloaded, is decoded and handed to the listener;
 * a GIF file as its frames.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test(timeout = 30000)
    public void localFileIsLoadedForTheListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "old.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Drawable d = load(file.getPath());
        assertEquals(30, d.getIntrinsicWidth());
    }

    @Test(timeout = 30000)
    public void networkPictureIsDownloadedAndLoadedAtItsSize() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        LocalHttpServer server = new LocalHttpServer().serve("/net.png", png.toByteArray(), "image/png");
        try {
            Drawable d = load(server.url("/net.png"));
            assertEquals(1, server.served.get());
            assertEquals(48, d.getIntrinsicWidth());
            assertEquals(32, d.getIntrinsicHeight());
        } finally {
            server.stop();
        }
    }

    /** A two-frame GIF (2x1: red, blue and then blue, red) reads as an animation of its two frames, each with its delay. */
    @Test(timeout = 30000)
    public void twoFrameGifLoadsAsItsTwoFrames() throws Exception {
        File file = twoFrameGif();

        // The loader picks the GIF request by the file's type, which this test's BitmapFactory does not report: it is run here as
        // the loader runs it.
        ImageCacheService.Entry entry = new ImageCacheService.Entry(ImageCacheService.getInstance(), file.getPath(), new ImageCacheService.Options());
        entry.localPath = file.getPath();
        ImageResult result = new GifImageRequest(entry, CALLBACK).run(JOB);
        AnimationDrawable d = (AnimationDrawable) ImageCacheService.createDrawable(result.getImage());
        assertEquals(2, d.getNumberOfFrames());
        assertEquals(100, d.getDuration(0));
        assertEquals(200, d.getDuration(1));
        assertEquals(Color.RED, ((BitmapDrawable) d.getFrame(0)).getBitmap().getPixel(0, 0));
        assertEquals(Color.BLUE, ((BitmapDrawable) d.getFrame(1)).getBitmap().getPixel(0, 0));
    }

    /** A network GIF is read from the file it was downloaded to, not from its address: it keeps its two frames. */
    @Test(timeout = 30000)
    public void downloadedGifLoadsFromItsFileAsItsTwoFrames() throws Exception {
        ImageCacheService.Entry entry = new ImageCacheService.Entry(ImageCacheService.getInstance(), "http://127.0.0.1/two.gif", new ImageCacheService.Options());
        entry.localPath = twoFrameGif().getPath();
        AnimationDrawable d = (AnimationDrawable) ImageCacheService.createDrawable(new GifImageRequest(entry, CALLBACK).run(JOB).getImage());
        assertEquals(2, d.getNumberOfFrames());
        entry.needGifStream = true;
        assertEquals(2, ((GifStreamImage) new GifStreamRequest(entry, CALLBACK).run(JOB).getImage()).getWidth());
    }

    /** Writes a two-frame GIF (2x1: red, blue and then blue, red, 100 and 200 ms) to the cache folder. */
    private static File twoFrameGif() throws Exception {
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xFF, 0, 0, 0, 0, (byte) 0xFF,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x44, 0x0A, 0,
            0x21, (byte) 0xF9, 4, 0, 20, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x0C, 0x0A, 0,
            0x3B};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two.gif");
        FileOutputStream out = new FileOutputStream(file);
        out.write(gif);
        out.close();
        return file;
    }

    /** The GIF requests are run here as the loader runs them, with nothing cached. */
    private static final ImageRequest.Callback CALLBACK = new ImageRequest.Callback() {
        public BytesBufferPool.BytesBuffer obtainBuffer() { return null; }
        public void releaseBuffer(BytesBufferPool.BytesBuffer buffer) { }
        public Image getCachedImage(ImageCacheService.Entry e) { return null; }
    };

    private static final ThreadPool.JobContext JOB = new ThreadPool.JobContext() {
        public boolean isCancelled() { return false; }
        public void setCancelListener(ThreadPool.CancelListener listener) { }
    };

    /**
     * Two views wait for one network picture and one of them cancels its load (its row is
     * recycled): it hears that it was cancelled, and the other is told of no failure but gets the
     * picture.
     */
    @Test(timeout = 30000)
    public void aCancelledLoadLeavesTheOtherViewItsPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/held.png", exchange -> {
            try {
                answer.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/held.png";
            ImageLoader loader = new ImageLoader();
            final List<String> recycled = new CopyOnWriteArrayList<String>();
            final List<String> shown = new CopyOnWriteArrayList<String>();
            ImageLoader.ImageLoadListener recycledView = outcomes(recycled);
            ImageLoader.ImageLoadListener shownView = outcomes(shown);
            assertNull(loader.loadDrawable(url, recycledView));
            assertNull(loader.loadDrawable(url, shownView));
            loader.cancelLoad(url, recycledView, null);
            answer.countDown();
            while (shown.isEmpty()) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(Arrays.asList("canceled"), recycled);
            assertEquals(Arrays.asList("loaded 40"), shown);
        } finally {
            answer.countDown();
            server.stop(0);
        }
    }

    /** A listener that writes down each outcome it hears (a loaded drawable with its width). */
    private static ImageLoader.ImageLoadListener outcomes(final List<String> heard) {
        return new ImageLoader.ImageLoadListener() {
            public void onImageLoaded(String url, Drawable d, ImageLoader.Options o) { heard.add("loaded " + d.getIntrinsicWidth()); }
            public void onImageFailed(String url, ImageLoader.Options o) { heard.add("failed"); }
            public void onImageCanceled(String url, ImageLoader.Options o) { heard.add("canceled"); }
            public void onImageProgress(String url, float p, ImageLoader.Options o) { }
        };
    }

    /** Loads source through a new loader and waits for the drawable its listener gets. */
    private static Drawable load(String source) throws InterruptedException {
        final AtomicReference<String> outcome = new AtomicReference<String>();
        final AtomicReference<Drawable> loaded = new AtomicReference<Drawable>();
        Drawable now = new ImageLoader().loadDrawable(source, new ImageLoader.ImageLoadListener() {
            public void onImageLoaded(String url, Drawable d, ImageLoader.Options o) { loaded.set(d); outcome.set("loaded"); }
            public void onImageFailed(String url, ImageLoader.Options o) { outcome.set("failed"); }
            public void onImageCanceled(String url, ImageLoader.Options o) { outcome.set("canceled"); }
            public void onImageProgress(String url, float p, ImageLoader.Options o) { }
        });
        while (now == null && outcome.get() == null) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Drawable d = now != null ? now : loaded.get();
        assertNotNull(outcome.get(), d);
        return d;
    }
}
