package com.syteria.component.cache.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.tencent.component.network.LocalHttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The older image stack: a local picture file, or a network one once downloaded, is decoded and handed to the listener. */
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
