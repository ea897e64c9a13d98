package com.syteria.network.uploader;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids of upload batches: the time in ms, made unique and increasing (two batches in the same ms
 * get consecutive ids). Callers that need seconds divide by 1000.
 */
public final class BatchIDGenerator {
    private static final AtomicLong LAST = new AtomicLong();

    private BatchIDGenerator() {
    }

    public static long nextBatchId() {
        while (true) {
            long last = LAST.get();
            long next = Math.max(System.currentTimeMillis(), last + 1);
            if (LAST.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /** The other name of nextBatchId. */
    public static long generateBatchID() {
        return nextBatchId();
    }

    /** The clock the ids come from, in ms. */
    public static long currentMillis() {
        return System.currentTimeMillis();
    }
}
