package com.tencent.mobileqq.qzoneplayer.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work of the player: a shared pool for one-off tasks, and the proxy's connection
 * pool whose size follows the number of busy connections.
 */
public final class ThreadUtils {

    private static final String TAG = "ThreadUtils";
    private static final ExecutorService sTaskExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("player_task"));

    private ThreadUtils() {
    }

    /** Runs task on the shared pool; name is used in logs. */
    public static <T> Future<T> submitTask(Callable<T> task, String name) {
        PlayerUtils.log(3, TAG, "submit task " + name);
        return sTaskExecutor.submit(task);
    }

    public static Future<?> submitTask(Runnable task, String name) {
        PlayerUtils.log(3, TAG, "submit task " + name);
        return sTaskExecutor.submit(task);
    }

    /**
     * Runs task on the shared pool and waits up to timeoutMs; on timeout the task is interrupted
     * when cancelOnTimeout is set, else left to finish. Returns whether it finished in time.
     */
    public static boolean runWithTimeout(Runnable task, long timeoutMs, boolean cancelOnTimeout, String name) {
        Future<?> future = sTaskExecutor.submit(task);
        try {
            future.get(timeoutMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (InterruptedException e) {
            PlayerUtils.log(4, TAG, "job " + name + " interrupted");
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            PlayerUtils.log(4, TAG, "job " + name + " caught exception " + PlayerUtils.getStackTraceString(e));
        } catch (TimeoutException e) {
            if (cancelOnTimeout) {
                PlayerUtils.log(4, TAG, "job " + name + " cancelled");
                future.cancel(true);
            }
        }
        return false;
    }

    /**
     * A pool whose core size may be raised past its maximum: the maximum then follows, so a
     * caller can always make room for one more busy connection.
     */
    public static class FlexibleSizeExecutor extends ThreadPoolExecutor {

        private final AtomicInteger busy = new AtomicInteger();

        public FlexibleSizeExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, Math.max(corePoolSize, maximumPoolSize), keepAliveTime, unit, workQueue, new NamedThreadFactory("video_proxy"));
        }

        @Override
        public void setCorePoolSize(int corePoolSize) {
            if (corePoolSize > getMaximumPoolSize()) {
                setMaximumPoolSize(corePoolSize);
            }
            super.setCorePoolSize(corePoolSize);
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            this.busy.incrementAndGet();
            super.beforeExecute(t, r);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            this.busy.decrementAndGet();
        }

        /** Threads running a task now. */
        public int getBusyThreadCount() {
            return this.busy.get();
        }
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, this.prefix + "_" + this.count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
