/*
 * Writes a small PNG to the cache directory and loads it through ImageLoader until the image
 * manager's memory cache holds it. It then runs CacheClearTask and checks that the entry is gone.
 * The load may return at once or finish later through the listener, so the test waits on either.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.syteria.app.QZoneAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageManager;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Clearing the caches drops the images held in memory. */
@RunWith(RobolectricTestRunner.class)
public class CacheClearTaskTest {

    @Test(timeout = 30000)
    public void runDropsImagesHeldInMemory() throws Exception {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        File file = new File(app.getCacheDir(), "clear.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final AtomicBoolean done = new AtomicBoolean();
        // A non-null return means the image came back at once; otherwise the listener sets done on
        // success or failure.
        Drawable now = ImageLoader.getInstance().loadDrawableWithListener(file.getPath(), new ImageLoader.ImageLoadListener() {
            public void onImageLoaded(String url, Drawable d, ImageLoader.Options o) { done.set(true); }
            public void onImageFailed(String url, ImageLoader.Options o) { done.set(true); }
        });
        // Idling the main looper lets posted callbacks run, and the short sleep gives background
        // loading time; the test timeout ends the loop if neither happens.
        while (now == null && !done.get()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checked before the clear, so the later null shows that the task removed the image and
        // not that it was never cached.
        assertNotNull(ImageManager.getInstance().getCachedDrawable(file.getPath()));

        new CacheClearTask((QZoneAppInterface) app.getRuntime()).run();
        assertNull(ImageManager.getInstance().getCachedDrawable(file.getPath()));
    }
}
