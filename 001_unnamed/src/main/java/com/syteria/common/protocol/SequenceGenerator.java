/*
 * Hands out increasing int ids from a single process-wide counter. The instance is created lazily
 * with double-checked locking on a volatile field and a static lock object. The first id is 1, and
 * both methods draw from the same counter.
 */
package com.syteria.common.protocol;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceGenerator {
    private static Object lock;
    private static volatile SequenceGenerator instance;
    private AtomicInteger counter;

    static  {
        SequenceGenerator.lock = new Object();
    }

    private SequenceGenerator() {
        super();
        this.counter = new AtomicInteger(0);
    }

    public static SequenceGenerator get() {
        if(SequenceGenerator.instance == null) {
            synchronized(SequenceGenerator.lock) {
                if(SequenceGenerator.instance == null) {
                    SequenceGenerator.instance = new SequenceGenerator();
                }
            }
        }

        return SequenceGenerator.instance;
    }

    public int nextId() {
        return this.counter.incrementAndGet();
    }

    public String nextIdString() {
        // It shares the counter with nextId, so the calls interleave: nextId returning 1 is
        // followed by "2" here. Past Integer.MAX_VALUE, incrementAndGet wraps around to negative
        // values.
        return new String("" + this.counter.incrementAndGet());
    }
}
