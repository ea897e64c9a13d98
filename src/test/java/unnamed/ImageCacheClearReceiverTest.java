package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import com.tencent.component.media.image.ImageManager;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A storage broadcast makes the image manager drop its cache directory and disk-cache bookkeeping. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheClearReceiverTest {

    @Test(timeout = 30000)
    public void mediaMountedResetsCacheDirAndClearsBookkeeping() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manager is a process-wide singleton; an earlier test's one is registered in that
        // test's application, so this test starts its own, as the program does at start.
        Field instance = ImageManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ImageManager manager = ImageManager.getInstance();

        boolean registered = false;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver r = w.getBroadcastReceiver();
            registered |= r instanceof ImageCacheClearReceiver;
        }
        assertTrue(registered);

        // State as after a scan of the old cache directory.
        File old = new File(app.getCacheDir(), "old");
        ImageManager.setCacheDir(old.getPath() + File.separator);
        ImageManager.setCacheScanned(true);
        ImageManager.getWritableDirs().put(old.getPath(), Boolean.TRUE);
        ImageManager.getDevPathMap().put("sdcard", old.getPath());
        ImageManager.getCachedFiles(manager).put("123", new File(old, "123"));
        ImageManager.setCacheBytes(manager, 4096L);
        ImageManager.getFileSizes().put(123, 4096);
        ImageManager.getUseTimes().put("123", 1000);

        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File("/sdcard"))));
        ShadowLooper.idleMainLooper();
        // The receiver posted the clearing to the work handler; a marker posted after it runs last.
        final CountDownLatch done = new CountDownLatch(1);
        ImageManager.getWorkHandler(manager).post(new Runnable() {
            public void run() { done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        String dir = ImageManager.defaultCacheDir(app);
        assertNotEquals(old.getPath() + File.separator, dir);
        assertTrue(dir, dir.endsWith("imageV2" + File.separator));
        assertFalse(ImageManager.getWritableDirs().containsKey(old.getPath()));
        assertFalse(ImageManager.getDevPathMap().containsKey("sdcard"));
        assertEquals(0L, ImageManager.getCacheBytes(manager));
        assertTrue(ImageManager.getCachedFiles(manager).isEmpty());
        assertTrue(ImageManager.getFileSizes().isEmpty());
        assertTrue(ImageManager.getUseTimes().isEmpty());
    }
}
