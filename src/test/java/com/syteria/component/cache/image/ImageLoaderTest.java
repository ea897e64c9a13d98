package com.syteria.component.cache.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The older image stack: a local picture file is decoded and handed to the listener. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test(timeout = 30000)
    public void localFileIsLoadedForTheListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "old.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        final AtomicReference<String> outcome = new AtomicReference<String>();
        final AtomicReference<Drawable> loaded = new AtomicReference<Drawable>();
        Drawable now = new ImageLoader().loadDrawable(file.getPath(), new ImageLoader.ImageLoadListener() {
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
        assertEquals(30, d.getIntrinsicWidth());
    }
}
