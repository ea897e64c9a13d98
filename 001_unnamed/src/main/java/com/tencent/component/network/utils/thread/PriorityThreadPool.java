package com.tencent.component.network.utils.thread;

import com.syteria.component.thread.Future;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread pool whose waiting jobs run by priority (HIGH before NORMAL before LOW) and, within one
 * priority, in the order they were submitted.
 */
public class PriorityThreadPool extends ThreadPool {
    private static final int DEFAULT_THREADS = 4;
    private static volatile PriorityThreadPool defaultPool;

    private final PriorityBlockingQueue<PriorityJob> waiting = new PriorityBlockingQueue<PriorityJob>();
    private final AtomicLong sequence = new AtomicLong();

    public PriorityThreadPool(Executor executor) {
        super(executor);
    }

    public PriorityThreadPool(String name, int threads) {
        super(name, threads);
    }

    /**
     * The shared pool of the process, built on first use.
     */
    public static PriorityThreadPool getDefault() {
        if (defaultPool == null) {
            synchronized (PriorityThreadPool.class) {
                if (defaultPool == null) {
                    defaultPool = new PriorityThreadPool("priority-thread-pool", DEFAULT_THREADS);
                }
            }
        }
        return defaultPool;
    }

    @Override
    public Future submit(ThreadPool.Job job) {
        return submit(job, Priority.NORMAL);
    }

    /**
     * Queues the job with the given priority; a null priority counts as NORMAL. Each submit hands
     * the executor one runner, which takes the most urgent waiting job when a thread is free.
     */
    public Future submit(ThreadPool.Job job, Priority priority) {
        JobFuture future = new JobFuture(job);
        waiting.add(new PriorityJob(future, priority == null ? Priority.NORMAL : priority, sequence.getAndIncrement()));
        executor.execute(new Runnable() {
            public void run() {
                PriorityJob next = waiting.poll();
                if (next != null) {
                    next.future.run();
                }
            }
        });
        return future;
    }

    public enum Priority {
        LOW(-1),
        NORMAL(0),
        HIGH(1);

        public final int priorityInt;

        Priority(int priorityInt) {
            this.priorityInt = priorityInt;
        }
    }

    private static final class PriorityJob implements Comparable<PriorityJob> {
        final JobFuture future;
        final Priority priority;
        final long seq;

        PriorityJob(JobFuture future, Priority priority, long seq) {
            this.future = future;
            this.priority = priority;
            this.seq = seq;
        }

        public int compareTo(PriorityJob other) {
            if (priority.priorityInt != other.priority.priorityInt) {
                return priority.priorityInt > other.priority.priorityInt ? -1 : 1;
            }
            return seq < other.seq ? -1 : (seq == other.seq ? 0 : 1);
        }
    }
}
