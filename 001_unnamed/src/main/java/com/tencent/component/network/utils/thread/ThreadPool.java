/*
 * Wraps an executor so that each submitted Job runs inside a JobFuture, which is at once the
 * Runnable handed to the executor, the Future returned to the caller and the JobContext the job
 * sees. The worker thread runs the job and publishes its result under the future's lock, and get
 * blocks until then. Cancelling sets a flag that is checked before the job starts and calls the
 * cancel listener the job registered, if any.
 */
package com.tencent.component.network.utils.thread;

import android.os.Process;

import com.syteria.component.thread.Future;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs jobs on an executor and hands back a Future for each; a job can check its context to stop
 * early once cancelled.
 */
public class ThreadPool {
    private static final int KEEP_ALIVE_SECONDS = 10;

    protected final Executor executor;

    public ThreadPool(Executor executor) {
        if (executor == null) {
            throw new NullPointerException("executor");
        }
        this.executor = executor;
    }

    /**
     * A pool of background threads named name-0, name-1, ...; idle threads end after 10 seconds.
     */
    public ThreadPool(String name, int threads) {
        this(newExecutor(name, threads));
    }

    private static Executor newExecutor(final String name, int threads) {
        // A non-positive count becomes one thread, so 0 still yields a working pool.
        if (threads <= 0) {
            threads = 1;
        }
        // Core and maximum sizes are equal and the queue is unbounded, so at most threads workers
        // run and further jobs wait in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger();

                    public Thread newThread(final Runnable runnable) {
                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                // setThreadPriority affects the calling thread, so it has to run
                                // inside the new thread before the task.
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                runnable.run();
                            }
                        }, name + "-" + counter.getAndIncrement());
                        // Daemon threads do not keep the JVM alive when only pool threads remain.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Even core threads end after 10 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public Future submit(Job job) {
        JobFuture future = new JobFuture(job);
        executor.execute(future);
        return future;
    }

    /**
     * A unit of work; the result of run is what Future.get returns.
     */
    public interface Job<T> {
        T run(JobContext jobContext);
    }

    /**
     * What a running job sees of its future.
     */
    public interface JobContext {
        boolean isCancelled();

        void setCancelListener(CancelListener listener);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * The future of one job; it is also the Runnable the executor runs.
     */
    protected static class JobFuture implements Future, JobContext, Runnable {
        private final Job job;
        private boolean done;
        private volatile boolean cancelled;
        private Object result;
        private CancelListener cancelListener;

        protected JobFuture(Job job) {
            this.job = job;
        }

        public void run() {
            Object value = null;
            // A job cancelled before it starts never runs, but done is still set below so that
            // waiters wake with a null result.
            if (!cancelled) {
                try {
                    value = job.run(this);
                } catch (Throwable t) {
                    android.util.Log.w("ThreadPool", "Exception in running a job", t);
                }
            }
            // result and done change together under the lock, and notifyAll wakes every thread
            // waiting in get.
            synchronized (this) {
                result = value;
                done = true;
                notifyAll();
            }
        }

        public Object get() {
            synchronized (this) {
                while (!done) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and the current result returned, which is
                        // null when the job has not finished.
                        Thread.currentThread().interrupt();
                        return result;
                    }
                }
                return result;
            }
        }

        public void cancel() {
            CancelListener listener;
            synchronized (this) {
                // A repeated cancel does nothing, so cancel calls the listener at most once.
                if (cancelled) {
                    return;
                }
                cancelled = true;
                listener = cancelListener;
            }
            // The listener runs outside the lock, so it may call back into this future.
            if (listener != null) {
                listener.onCancel();
            }
        }

        public synchronized boolean isDone() {
            return done;
        }

        public void await() {
            get();
        }

        public void waitDone() {
            get();
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void setCancelListener(CancelListener listener) {
            boolean fire;
            synchronized (this) {
                cancelListener = listener;
                // A listener set after cancellation fires at once, so a job that registers late
                // still learns of the cancel.
                fire = cancelled && listener != null;
            }
            if (fire) {
                listener.onCancel();
            }
        }
    }
}
