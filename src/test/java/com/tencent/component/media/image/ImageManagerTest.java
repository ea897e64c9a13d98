/*
 * Loads two local pictures through the loader test's helpers, which puts them in the manager's
 * memory cache under their paths. It then checks that evicting one key leaves the other, and that
 * clear(false) empties what remains.
 */
package com.tencent.component.media.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image cache control: a loaded image stays in memory until evicted or the cache is cleared. */
@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

    @Test(timeout = 30000)
    public void evictAndClearDropCachedImages() throws Exception {
        String a = ImageLoaderTest.setUp("a.png");
        String b = ImageLoaderTest.setUp("b.png");
        ImageLoaderTest.load(a);
        ImageLoaderTest.load(b);
        ImageManager manager = ImageManager.getInstance();
        assertNotNull(manager.getCachedDrawable(a));
        assertNotNull(manager.getCachedDrawable(b));
        // Only a's entry goes; b still answers from memory.
        manager.evict(a);
        assertNull(manager.getCachedDrawable(a));
        assertNotNull(manager.getCachedDrawable(b));
        manager.clear(false);
        assertNull(manager.getCachedDrawable(b));
    }
}
