package com.syteria.component.thread;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultJobContext;
import unnamed.PermitCounter;
import unnamed.PrioritizedJob;

public class ThreadPool {

    private static final String TAG = ThreadPool.class.getSimpleName();
    private final Executor executor;

    private static final int MIN_THREADS = 4;
    private static final int MAX_THREADS = 8;
    private static final int KEEP_ALIVE_SECONDS = 10;

    public static final JobContext DEFAULT_JOB_CONTEXT = new DefaultJobContext();

    public static final int MODE_CPU = 0;
    public static final int MODE_IO = 1;
    public static final int MODE_NETWORK = 2;

    /** Permits of the two limited modes of JobContext.setMode: 1 background I/O, 2 CPU. */
    public PermitCounter backCounter = new PermitCounter(2);
    public PermitCounter cpuCounter = new PermitCounter(2);

    /**
     * Static, so one counter is shared by every pool instance.
     */
    public static final AtomicLong taskIdCounter = new AtomicLong(0);

    /** Order of submission, the tie-break between jobs of one priority. */
    public static final AtomicLong jobSequence = new AtomicLong(0);

    private static volatile ThreadPool instance;

    /** A job run on the pool; its result is what Future.get() returns. */
    public interface Job<T> {
        T run(JobContext jc);
    }

    /** What a running job sees of its run: whether it was cancelled, and its resource mode. */
    public interface JobContext {
        boolean isCancelled();

        void setCancelListener(CancelListener listener);

        /** Waits for a permit of the mode (0 none, 1 background I/O, 2 CPU); false if cancelled. */
        default boolean setMode(int mode) {
            return !isCancelled();
        }

        /** Whether a job of the given thread priority should give up now. */
        default boolean shouldCancel(int threadPriority) {
            return isCancelled();
        }
    }

    /** Told when the job is cancelled while it runs. */
    public interface CancelListener {
        void onCancel();
    }

    /** Order in which queued jobs are taken: higher first. */
    public enum Priority {
        LOW(-1), NORMAL(0), HIGH(1);

        public final int priorityInt;

        Priority(int priorityInt) {
            this.priorityInt = priorityInt;
        }
    }

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    public static ThreadPool getDefault() {
        return getInstance();
    }

    /** Runs a plain task on the pool at NORMAL priority. */
    public void execute(final Runnable runnable) {
        submit(new Job<Object>() {
            @Override
            public Object run(JobContext jc) {
                runnable.run();
                return null;
            }
        });
    }

    /**
     * Overloads default to a null listener and NORMAL priority.
     */
    public Future submit(Job task, FutureListener listener) {
        return submit(task, listener, Priority.NORMAL);
    }

    public Future submit(Job task, Priority priority) {
        return submit(task, null, priority);
    }

    public Future submit(Job task) {
        return submit(task, null, Priority.NORMAL);
    }

    public Future submit(Job task, FutureListener listener, Priority priority) {
        PrioritizedJob poolFuture = newTask(task, listener, priority);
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

    private PrioritizedJob newTask(Job callable, FutureListener listener, Priority priority) {

        // A null priority throws NullPointerException here. Only HIGH passes true as the last
        // argument; LOW, NORMAL and any other value pass false.
        switch (priority) {
            case LOW:
            case NORMAL:
                return new PrioritizedJob(this, callable, listener, priority.priorityInt, false);
            case HIGH:
                return new PrioritizedJob(this, callable, listener, priority.priorityInt, true);
            default:
                return new PrioritizedJob(this, callable, listener, priority.priorityInt, false);
        }
    }

}
