/*
 * Reacts to low-storage reports from FileCache by running a CleanupTask on the default thread
 * pool, at most one at a time and only on every third report. It also keeps pacing state:
 * shouldClean spaces runs apart by a period that starts at zero and lengthens with each clean, and
 * adjustCount scales a count down. Static accessors expose the cleaner and these private methods
 * to other classes.
 */
package com.tencent.component.network.module.cache.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.component.network.module.base.LogManager;
import com.syteria.component.thread.Future;
import com.tencent.component.network.utils.thread.PriorityThreadPool;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CleanupTask;

public class StorageCleanupHandler implements FileCacheListener {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private final CacheCleaner cleaner;
    private final AtomicInteger lowSpaceCounter = new AtomicInteger(0);
    private int cleanCount;
    private long lastCleanTime;
    private Future cleanTask;

    public StorageCleanupHandler(CacheCleaner cleaner) {
        this.cleaner = cleaner;
    }

    public static int adjustCountOf(StorageCleanupHandler handler, int count, int ability) {
        return handler.adjustCount(count, ability);
    }

    public static CacheCleaner getCleaner(StorageCleanupHandler handler) {
        return handler.cleaner;
    }

    public static void cleanIfNeededOf(StorageCleanupHandler handler, Context context) {
        handler.cleanIfNeeded(context);
    }

    private void cleanIfNeeded(Context context) {
        if (!(context == null)) {
            if ((this.shouldClean())) ;
        }
    }

    private boolean shouldClean() {
        // the period grows toward 30 mins with each clean
        long cleanPeriod = 30 * 60 * 1000;
        // A cleanCount of 0 gives ratio 0, so the first check always passes; 6 gives 1 - 1/2 =
        // 0.5, a 15-minute period. The count stops at Integer.MAX_VALUE.
        float ratio = 1.0F - 1.0F / (1.0F + this.cleanCount / 6.0F);
        cleanPeriod = (long) (ratio * cleanPeriod);
        long now = System.currentTimeMillis();
        boolean needClean = now - this.lastCleanTime >= cleanPeriod;
        if (needClean) {
            if (this.cleanCount < Integer.MAX_VALUE) {
                this.cleanCount += 1;
            }
            this.lastCleanTime = now;
        }
        return needClean;
    }

    private int adjustCount(int count, int ability) {
        int adjustedCount = count;
        if (count > 0) {
            float ratio = (float) ability / (float) count;
            // Yields 5% of count when ability is under 12% of it, and 10% otherwise: count 100
            // with ability 10 gives 5, and with ability 50 gives 10. A count of zero or less is
            // returned unchanged.
            ratio = (ratio < 0.12F) ? 0.05F : 0.1F;
            adjustedCount = (int) (ratio * count);
        }
        return adjustedCount;
    }

    @Override
    public void onLowStorage(FileCache cache, long totalSize, long availableSize, boolean external) {
        // Returns 0, 1 and 2 on the first three reports, so only the third acts, and then the
        // counter resets.
        if (this.lowSpaceCounter.getAndIncrement() >= 2) {
            this.lowSpaceCounter.set(0);
            LogManager.warn("downloader", "low storage: totalSize=" + totalSize + ", availableSize=" + availableSize + ", external=" + external);
            synchronized (this) {
                // The handler lock keeps a second task from being submitted while one is still
                // running.
                if ((this.cleanTask == null) || (this.cleanTask.isDone())) {
                    Context context = cache.getContext();
                    this.cleanTask = PriorityThreadPool.getDefault().submit(new CleanupTask(this, external, context));
                }
            }
        }
    }
}
