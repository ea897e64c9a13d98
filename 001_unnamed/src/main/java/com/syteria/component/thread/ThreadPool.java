package com.syteria.component.thread;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultJobContext;
import unnamed.JobTask;
import unnamed.PoolFuture;
import unnamed.ThreadPoolHolder;
import unnamed.WorkQueue;

public class ThreadPool {

    private static final String TAG = ThreadPool.class.getSimpleName();
    private final Executor executor;

    private static final int MIN_THREADS = 4;
    private static final int MAX_THREADS = 8;
    private static final int KEEP_ALIVE_SECONDS = 10;

    public static final ThreadPool$JobContext DEFAULT_JOB_CONTEXT = new DefaultJobContext();

    public static final int MODE_CPU = 0;
    public static final int MODE_IO = 1;
    public static final int MODE_NETWORK = 2;

    public WorkQueue cpuQueue = new WorkQueue(2);
    public WorkQueue ioQueue = new WorkQueue(2);

    /**
     * Static, so one counter is shared by every pool instance.
     */
    public static final AtomicLong taskIdCounter = new AtomicLong(0);

    public static ThreadPool getInstance() {
        return ThreadPoolHolder.INSTANCE;
    }

    /**
     * Overloads default to a null listener and NORMAL priority.
     */
    public Future submit(ThreadPool$Job task, FutureListener listener) {
        return submit(task, listener, ThreadPool$Priority.NORMAL);
    }

    public Future submit(ThreadPool$Job task, ThreadPool$Priority priority) {
        return submit(task, null, priority);
    }

    public Future submit(ThreadPool$Job task) {
        return submit(task, null, ThreadPool$Priority.NORMAL);
    }

    public Future submit(ThreadPool$Job task, FutureListener listener, ThreadPool$Priority priority) {
        PoolFuture poolFuture = newTask(task, listener, priority);
        // The returned future is the same object the executor runs.
        executor.execute(poolFuture);
        return poolFuture;
    }

    /**
     * Sizes are clamped. minThreads below 1 becomes 1, and maxThreads never ends below minThreads,
     * so (0, 0) becomes (1, 1) and (4, 2) becomes (4, 4). Idle threads above the core size end
     * after 10 seconds.
     */
    public ThreadPool(String name, int minThreads, int maxThreads) {
        if (minThreads <= 0) {
            minThreads = 1;
        }

        if (maxThreads <= minThreads) {
            maxThreads = minThreads;
        }

        // Queued jobs wait in a PriorityBlockingQueue, so they are taken in their compareTo order
        // rather than submission order. Every queued task must therefore be Comparable.
        this.executor = new ThreadPoolExecutor(minThreads, maxThreads, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new PriorityBlockingQueue(),
                new PriorityThreadFactory(name, Process.THREAD_PRIORITY_BACKGROUND));
    }

    public ThreadPool() {
        this("thread-pool", MIN_THREADS, MAX_THREADS);
    }

    private PoolFuture newTask(ThreadPool$Job callable, FutureListener listener, ThreadPool$Priority priority) {

        // A null priority throws NullPointerException here. Only HIGH passes true as the last
        // argument; LOW, NORMAL and any other value pass false.
        switch (priority) {
            case LOW:
            case NORMAL:
                return new JobTask(this, callable, listener, priority.priorityInt, false);
            case HIGH:
                return new JobTask(this, callable, listener, priority.priorityInt, true);
            default:
                return new JobTask(this, callable, listener, priority.priorityInt, false);
        }
    }

}
