/*
 * Resets the video download manager's singleton, points its cache at a fresh directory and creates
 * a file named from the URL's key hash, so the manager reports that URL as cached. A media-mounted
 * broadcast, delivered by idling the main looper, must then empty both lookup maps, change the
 * cache directory and make the same URL report no cached path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.syteria.proxy.feedcomponent.manager.VideoDownloadManager;
import com.syteria.proxy.feedcomponent.manager.VideoKey;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A storage broadcast makes the video cache forget its directory and the cached files it knew. */
@RunWith(RobolectricTestRunner.class)
public class MediaStateReceiverTest {

    @Test
    public void mediaMountedDropsVideoCacheDirAndPaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A process-wide singleton registered in an earlier test's application: start a fresh one.
        Field instance = VideoDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance call build a new manager for this
        // test's application.
        instance.set(null, null);
        VideoDownloadManager manager = VideoDownloadManager.getInstance();

        String url = "http://127.0.0.1/v.mp4";
        File old = new File(app.getCacheDir(), "oldcard");
        old.mkdirs();
        VideoDownloadManager.setCacheDir(old.getPath() + File.separator);
        // The file name is the decimal hash code of the key path derived from the URL; for
        // example, a hash of -42 gives a file named "-42".
        File cached = new File(old, String.valueOf(VideoKey.getPathFromUrl(url, true).hashCode()));
        assertTrue(cached.createNewFile());
        assertEquals(cached.getPath(), manager.getCachedVideoPath(url));

        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File("/sdcard"))));
        ShadowLooper.idleMainLooper();

        assertTrue(VideoDownloadManager.getHashCodeToPath(manager).isEmpty());
        assertTrue(VideoDownloadManager.getFileNameToHashCode(manager).isEmpty());
        assertNotEquals(old.getPath() + File.separator, VideoDownloadManager.getVideoCacheDir(app));
        assertNull(manager.getCachedVideoPath(url));
    }
}
