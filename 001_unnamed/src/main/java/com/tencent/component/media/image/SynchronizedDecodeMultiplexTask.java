/*
 * Merges simultaneous decodes whose keys share a cache-key hash. The first task for a hash runs
 * its parent chain, later tasks wait in pendingTasks, and results 8, 11, 13 and 9 go to every
 * waiter and then to the runner. Work happens on the calling thread, and pendingTasks is guarded
 * by the class monitor. With reuseEnabled set, result 9 instead starts one waiter's own chain.
 * Instances come from a capped free list.
 */
package com.tencent.component.media.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ImageTask;

public class SynchronizedDecodeMultiplexTask extends ImageTask
{
    /**
     * Keyed by getCacheKeyHash(). The list holds waiters only, and an empty list means a decode is
     * running for that hash.
     */
    private static HashMap<Integer, LinkedList<SynchronizedDecodeMultiplexTask>> pendingTasks = new HashMap<Integer, LinkedList<SynchronizedDecodeMultiplexTask>>();

    // When set, result 9 starts the next pending task instead of notifying all pending tasks.
    private static boolean reuseEnabled = false;

    private SynchronizedDecodeMultiplexTask(ImageTask next)
    {
        super(next);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void execute()
    {
        // On false this task is the runner and starts the decode. On true it returns and waits for
        // the runner's result.
        boolean taskEnqueued = enqueueTask(this);

        if (!taskEnqueued)
        {
            if (parent != null)
            {
                ImageTracer.startTrace(getKey().url);
                parent.execute();
            }
            else
            {
                // With no parent there is nothing to decode, so this task reports 9 itself.
                notifyState(9);
            }
        }
    }

    @Override
    protected void handleMessage(int event, Object... params)
    {
        ImageTracer.traceDone(getKey().url);

        List<SynchronizedDecodeMultiplexTask> list;
        switch (event)
        {
        case 8:
        case 11:
        case 13:
            // The list is removed under the lock and iterated outside it. enqueueTask only appends
            // to a list still in the map, so no other thread touches this list after removal, and
            // a task arriving now starts a new decode.
            list = removeTasks(getKey().getCacheKeyHash());
            if (list != null)
            {
                for (SynchronizedDecodeMultiplexTask task : list)
                {
                    if (task != null)
                        task.notifyState(event, params);
                }
            }

            notifyState(event, params);
            break;
        case 9:
            if (reuseEnabled) {
                // reuse this task
                SynchronizedDecodeMultiplexTask task = pollTask(getKey().getCacheKeyHash());
                if (task != null)
                {
                    if (task.getParent() != null) {
                        task.getParent().execute();
                    }
                }
                notifyState(event, params);
            }
            else
            {
                // assign source data to all pending tasks
                list = removeTasks(getKey().getCacheKeyHash());
                if (list != null)
                {
                    for (SynchronizedDecodeMultiplexTask task : list)
                    {
                        if (task != null)
                            task.notifyState(event, params);
                    }
                }
                notifyState(event, params);
            }
            break;
        default:
            notifyState(event, params);
            break;
        }
    }

    /**
     * Skips null entries. Example: the list [null, B] returns B and leaves an empty list in place.
     * If nothing is found, the key is removed so the next task for the hash becomes a runner.
     */
    private static SynchronizedDecodeMultiplexTask pollTask(int key)
    {
        synchronized (SynchronizedDecodeMultiplexTask.class)
        {
            LinkedList<SynchronizedDecodeMultiplexTask> list = pendingTasks.get(key);
            SynchronizedDecodeMultiplexTask task = null;
            if (list != null)
                while (list.size() > 0 && (task = list.removeFirst()) == null)
                    ;
            if (task == null)
                pendingTasks.remove(key);
            return task;
        }
    }

    private static List<SynchronizedDecodeMultiplexTask> removeTasks(int key)
    {
        synchronized (SynchronizedDecodeMultiplexTask.class)
        {
            return pendingTasks.remove(key);
        }
    }

    /**
     * The hash is computed before locking, while the check and put-or-append is atomic under the
     * class monitor, so two threads cannot both become the runner for one hash.
     */
    private static boolean enqueueTask(SynchronizedDecodeMultiplexTask task)
    {
        int key = task.getKey().getCacheKeyHash();
        synchronized (SynchronizedDecodeMultiplexTask.class)
        {
            LinkedList<SynchronizedDecodeMultiplexTask> list = pendingTasks.get(key);

            if (list == null)
            { // no task for requested key
                list = new LinkedList<SynchronizedDecodeMultiplexTask>();
                pendingTasks.put(key, list);
                return false;
            }
            else
            { // ongoing task, add to pending list
                list.addLast(task);
                return true;
            }
        }
    }

    // Object pool
    private static SynchronizedDecodeMultiplexTask sPool = null;
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    private SynchronizedDecodeMultiplexTask nextInPool = null;

    /**
     * Pops under poolLock, or builds a new task when pooling is off or the list is empty.
     * poolEnabled and initialPoolSize come from ImageTask.
     */
    public static SynchronizedDecodeMultiplexTask obtain(ImageTask next) {
        SynchronizedDecodeMultiplexTask result;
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
        result = new SynchronizedDecodeMultiplexTask(next);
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
                SynchronizedDecodeMultiplexTask task = new SynchronizedDecodeMultiplexTask(null);
                task.nextInPool = sPool;
                sPool = task;
                poolSize++;
            }
        }
    }

    static {
        // Placed after the pool fields so that poolLock and sPool are already initialized when the
        // list is built.
        initPool();
    }
}
