package com.tencent.component.network.module.cache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.tencent.component.network.module.cache.FileCacheManager;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Low storage: every third report starts one cleanup that shrinks the caches to a small share. */
@RunWith(RobolectricTestRunner.class)
public class StorageCleanupHandlerTest {

    @Test
    public void thirdLowStorageReportCleansTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final FileCache cache = FileCacheManager.getCache(context, "lowstorage", 10, 10);
        for (int i = 0; i < 5; i++) {
            cache.getFile("f" + i, true);
        }
        final AtomicInteger remain = new AtomicInteger(-1);
        final CountDownLatch cleaned = new CountDownLatch(1);
        StorageCleanupHandler handler = new StorageCleanupHandler(new CacheCleaner() {
            public void clean(FileCache c, boolean external, int remainCount) {
                if (c == cache && !external) {
                    remain.set(remainCount);
                    cleaned.countDown();
                }
            }
        });
        handler.onLowStorage(cache, 1000, 1, false);
        handler.onLowStorage(cache, 1000, 1, false);
        assertFalse(cleaned.await(300, TimeUnit.MILLISECONDS));
        handler.onLowStorage(cache, 1000, 1, false);
        assertTrue(cleaned.await(5, TimeUnit.SECONDS));
        // 5 files with room for 10: a tenth of 5 is kept.
        assertEquals(0, remain.get());
    }

    @Test
    public void keepsFivePercentWhenCapacityIsFarBelowCount() {
        StorageCleanupHandler handler = new StorageCleanupHandler(null);
        assertEquals(10, StorageCleanupHandler.adjustCountOf(handler, 200, 10));
        assertEquals(20, StorageCleanupHandler.adjustCountOf(handler, 200, 100));
    }
}
