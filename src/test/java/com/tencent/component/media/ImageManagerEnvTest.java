package com.tencent.component.media;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageLoaderTest;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image environment once set up: the instance in use, and the bitmap behind each drawable. */
@RunWith(RobolectricTestRunner.class)
public class ImageManagerEnvTest {

    @Test
    public void initInstallsEnvAndBitmapsAreFoundBehindDrawables() {
        ImageManagerEnv env = new ImageLoaderTest.Env();
        ImageManagerEnv.init(RuntimeEnvironment.getApplication(), env, null);
        assertSame(env, ImageManagerEnv.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), ImageManagerEnv.getContext());

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        BitmapReference reference = BitmapReference.getBitmapReference(bitmap);
        assertSame(reference, env.getBitmapReference(new SpecifiedBitmapDrawable(reference)));
        assertSame(bitmap, env.getBitmapReference(new BitmapDrawable(bitmap)).getBitmap());
        assertNull(env.getBitmapReference(new ColorDrawable()));
    }
}
