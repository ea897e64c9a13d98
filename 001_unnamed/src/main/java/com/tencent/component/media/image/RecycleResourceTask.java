/*
 * Sits at the end of a task chain. execute forwards to the parent, and when a final event arrives,
 * every task up the parent chain and then this one goes back to its pool. A running mean of timing
 * samples is kept across all instances under the class lock. The class pools its instances in a
 * capped free list.
 */
package com.tencent.component.media.image;

import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.ImageTask;
import unnamed.TaskUtils;

/**
 * Last task of a chain: once any result arrives, it returns the whole chain to the pools.
 */
public class RecycleResourceTask extends ImageTask {
    private long lastTime = 0;
    private static long sampleCount = 0;
    private static double averageTime = 0;
    private void recordTime(long nowTime) {
        synchronized (RecycleResourceTask.class) {
            // Incremental mean: with 2 samples averaging 10, a new sample of 16 gives (2*10+16)/3
            // = 12.
            averageTime = ( sampleCount * averageTime + nowTime ) / ( sampleCount + 1 );
            Log.i("ttt", "ImageTask averageTime: " + averageTime);
            sampleCount = sampleCount + 1;
        }
    }

    private RecycleResourceTask(ImageTask next){
        super(next);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void execute(){
        // Without a parent there is nothing to start, and the call does nothing.
        if(parent != null){
            TaskUtils.trace(this);
            parent.execute();
        }
    }

    @Override
    protected void handleMessage(int event, Object... params){
        // Only the end of a load (failed, downloaded, decoded, cached, no result, canceled) frees
        // the chain; start and the other passing events leave it working.
        if (!isFinalEvent(event)) {
            return;
        }
        TaskUtils.trace(getKey());

        // Release task;
        ImageTask task = parent;
        // The parent link is read before recycle because recycling resets the task. The walk stops
        // at the first task with no parent.
        while (task != null){
            ImageTask tmp = task.getParent();
            task.recycle();
            task = tmp;
        }
        // This task goes back last, after the chain it closes.
        this.recycle();
    }

    private static boolean isFinalEvent(int event) {
        switch (event) {
        case 1:
        case 2:
        case 4:
        case 6:
        case 11:
        case 12:
        case 13:
            return true;
        default:
            return false;
        }
    }

    // Object pool
    private static RecycleResourceTask sPool = null;
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    private RecycleResourceTask nextInPool = null;

    public static RecycleResourceTask obtain(ImageTask next) {
        RecycleResourceTask result;
        if (poolEnabled) {
            synchronized (poolLock) {
                if (sPool != null) {
                    result = sPool;
                    sPool = sPool.nextInPool;
                    result.nextInPool = null;
                    poolSize--;
                    result.reuse(next);
                    return result;
                }
            }
        }
        result = new RecycleResourceTask(next);
        return result;
    }

    @Override
    public void recycle() {
        if (poolEnabled) {
            reset();
            synchronized (poolLock) {
                if (poolSize < 200) {
                    nextInPool = sPool;
                    sPool = this;
                    poolSize++;
                }
            }
        }
    }

    public static void initPool() {
        synchronized (poolLock) {
            sPool = null;
            for (int i = 0; i < initialPoolSize; i++) {
                RecycleResourceTask task = new RecycleResourceTask(null);
                task.nextInPool = sPool;
                sPool = task;
                poolSize++;
            }
        }
    }

    static {
        // Runs after the pool fields are set, since static initializers run in textual order.
        initPool();
    }
}
