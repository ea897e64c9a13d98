package com.tencent.component.network.module.common;

import java.util.concurrent.Executor;

/**
 * Holds the executor the downloaders of the process run their transfers on; while none is set
 * they use their own threads.
 */
public final class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();
    private volatile Executor executor;

    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
