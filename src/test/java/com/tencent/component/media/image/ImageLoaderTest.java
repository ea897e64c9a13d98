package com.tencent.component.media.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.tencent.component.network.LocalHttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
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
        // The storage changed: the manager measures it again instead of keeping an earlier test's result.
        ImageManager.reloadStorage(ImageManager.getInstance());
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
