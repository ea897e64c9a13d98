package com.tencent.component.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import com.syteria.app.ImageEnvImpl;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image env the program's start installs: its context, bitmaps behind drawables, url keys. */
@RunWith(RobolectricTestRunner.class)
public class ImageManagerEnvTest {

    @Test
    public void startInstallsEnvAndBitmapsAreFoundBehindDrawables() {
        ImageManagerEnv env = ImageManagerEnv.getInstance();
        assertTrue(env instanceof ImageEnvImpl);
        // Installed at the process's first start, with the host application as its context.
        assertTrue(ImageManagerEnv.getContext() instanceof BaseApplicationImpl);

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        BitmapReference reference = BitmapReference.getBitmapReference(bitmap);
        assertSame(reference, env.getBitmapReference(new SpecifiedBitmapDrawable(reference)));
        assertSame(bitmap, env.getBitmapReference(new BitmapDrawable(bitmap)).getBitmap());
        assertNull(env.getBitmapReference(new ColorDrawable()));

        // The url asked of the downloader carries the picture type; the cache key drops it again.
        String url = "http://127.0.0.1/a/p.png?w=1";
        String asked = env.resolveUrl(url, null);
        assertNotEquals(url, asked);
        assertEquals(url, env.getCacheKey(asked));
    }
}
