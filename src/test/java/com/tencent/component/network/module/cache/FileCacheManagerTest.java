package com.tencent.component.network.module.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.tencent.component.network.module.cache.file.FileCache;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The named file cache: one cache per name, files created, found and removed under its folder. */
@RunWith(RobolectricTestRunner.class)
public class FileCacheManagerTest {

    @Test
    public void namedCacheCreatesFindsAndRemovesFiles() {
        Context context = RuntimeEnvironment.getApplication();
        FileCache cache = FileCacheManager.getCache(context, "unit", 10, 10);
        assertSame(cache, FileCacheManager.getCache(context, "unit", 1, 1));

        File file = cache.getFile("photo.jpg", true);
        assertNotNull(file);
        assertTrue(file.isFile());
        assertTrue(file.getAbsolutePath().contains("file" + File.separator + "unit"));
        assertTrue(cache.getFile("photo.jpg").exists());

        cache.remove("photo.jpg");
        assertFalse(file.exists());
        assertNull(cache.getFile("photo.jpg"));
    }
}
