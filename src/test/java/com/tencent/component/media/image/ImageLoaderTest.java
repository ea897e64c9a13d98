package com.tencent.component.media.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.tencent.component.media.ILog;
import com.tencent.component.media.IDownloader;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.network.LocalHttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** Loading an image file through the image library hands its drawable to the listener. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** A plain environment as the app's (not yet built) one sets up: cache dir, threads, no download. */
    public static class Env extends ImageManagerEnv {
        public String getCacheDir(Context c) { return c.getCacheDir().getPath(); }
        public int getCacheCount() { return 100; }
        public String getCacheKey(String url) { return url; }
        public long getDiskCacheSize() { return 10L << 20; }
        public String getDiskCacheDirName(boolean external) {
            return external ? "image" : RuntimeEnvironment.getApplication().getCacheDir() + "/image";
        }
        public Executor getExecutor() { return Executors.newFixedThreadPool(2); }
        public String getFilePath(String url) { return null; }
        public int getMemoryCacheSize() { return 4 << 20; }
        public int getThreadCount(boolean b) { return 2; }
        public int getThreadPoolSize() { return 2; }
        public boolean isDebugMode() { return false; }
        public boolean isGifEnabled() { return false; }
        public boolean isHardwareAccelerated() { return false; }
        public boolean isMainProcess() { return true; }
        public boolean isWifiConnected(Context c) { return true; }
        public boolean isDiskCacheEnabled() { return true; }
        public boolean moveFile(File from, File to) { return from.renameTo(to); }
        public IDownloader createDownloader(final ImageDownloaderListener listener) {
            // Plain HTTP fetch into the path the library asks for, reported to its listener.
            return new IDownloader() {
                public void download(final String url, final String path, boolean flag) {
                    new Thread(() -> {
                        try (InputStream in = new URL(url).openStream()) {
                            new File(path).getParentFile().mkdirs();
                            Files.copy(in, new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
                            listener.onDownloadComplete(url, path, true);
                        } catch (Exception e) {
                            listener.onDownloadFailed(url);
                        }
                    }).start();
                }
                public void cancel(String url) { }
            };
        }
        public String resolveUrl(String url, ImageLoader.Options o) { return url; }
        public void showToast(int a, Context c, CharSequence t, int b) { }
        public void reportError(Throwable t) { }
    }

    /** Sets up the environment and writes a 60x40 PNG; returns its path. */
    static String setUp(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageManagerEnv.init(context, new Env(), new ILog() {
            public void logDebug(String a, String b) { }
            public void logError(String a, String b) { }
            public void logInfo(String a, String b) { }
        });
        File file = new File(context.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    static Drawable load(String path) throws Exception {
        final AtomicReference<Drawable> loaded = new AtomicReference<Drawable>();
        final AtomicBoolean failed = new AtomicBoolean();
        Drawable now = ImageLoader.getInstance().loadDrawableWithListener(path, new ImageLoader.ImageLoadListener() {
            public void onImageLoaded(String url, Drawable d, ImageLoader.Options o) { loaded.set(d); }
            public void onImageFailed(String url, ImageLoader.Options o) { failed.set(true); }
        });
        while (now == null && loaded.get() == null && !failed.get()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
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
        final byte[] png = Files.readAllBytes(new File(setUp("net.png")).toPath());
        LocalHttpServer server = new LocalHttpServer().serve("/p.png", png);
        // Room on the disk, so the library does not refuse to download for lack of space.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        try {
            Drawable d = load(server.url("/p.png"));
            assertNotNull(d);
            assertEquals(60, d.getIntrinsicWidth());
            File cached = ImageLoader.getInstance().getCachedFile(server.url("/p.png"));
            assertNotNull(cached);
            assertArrayEquals(png, Files.readAllBytes(cached.toPath()));
            assertNull(load(server.url("/missing.png")));
        } finally {
            server.stop();
        }
    }
}
