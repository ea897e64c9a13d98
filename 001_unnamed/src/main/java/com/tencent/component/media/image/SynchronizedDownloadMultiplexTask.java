/*
 * Merges simultaneous downloads of one URL on the calling thread. The first task for a URL runs
 * its parent chain, and later tasks are parked in pendingTasks under the class monitor. Results 2,
 * 11, 12, 0 and 1 are handed to every waiter and then to the runner. When reuseEnabled is set,
 * results 0 and 1 instead pop one waiter and start its chain. Tracing is skipped for preload keys.
 * Instances come from a capped free list.
 */
package com.tencent.component.media.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ImageTask;

public class SynchronizedDownloadMultiplexTask extends ImageTask
{
    /**
     * Maps a URL to its waiting tasks. The runner is not listed, and an empty list marks a
     * download in flight. Example: tasks A and B on one URL leave A running and [B] here.
     */
    private static HashMap<String, LinkedList<SynchronizedDownloadMultiplexTask>> pendingTasks = new HashMap<String, LinkedList<SynchronizedDownloadMultiplexTask>>();

    // When set, results 0 and 1 start the next pending task instead of notifying all pending tasks.
    private static boolean reuseEnabled = false;

    private SynchronizedDownloadMultiplexTask(ImageTask next)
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
        // Returns false only for the first task of a URL, which must then start the download.
        boolean taskEnqueued = enqueueTask(this);

        if (!taskEnqueued)
        {
            if (parent != null)
            {
                if (!getKey().isPreload)
                {
                    ImageTracer.startTrace(getKey().url);
                }
                parent.execute();
            }
            else
            {
                // With no parent, the runner has nothing to download and reports 1 with its URL.
                notifyState(1, getKey().url);
            }
        }
    }

    @Override
    protected void handleMessage(int event, Object... params)
    {
        if (!getKey().isPreload)
        {
            ImageTracer.traceDone(getKey().url);
        }

        List<SynchronizedDownloadMultiplexTask> list;
        switch (event)
        {
        case 2:
        case 11:
        case 12:
            // The list is detached under the lock and notified outside it, so a task arriving
            // during the loop starts a new download rather than joining this finished group.
            list = removeTasks(getKey().url);
            if (list != null)
            {
                for (ImageTask task : list)
                {
                    if (task != null)
                        task.notifyState(event, params);
                }
            }

            notifyState(event, params);
            break;
        case 0:
        case 1:
            if (reuseEnabled) {
                // reuse this task
                ImageTask task = pollTask(getKey().url);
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
                list = removeTasks(getKey().url);
                if (list != null)
                {
                    for (ImageTask task : list)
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
     * Returns the first non-null waiter, or null. On null the key is dropped, so a later task runs
     * its own download.
     */
    private static SynchronizedDownloadMultiplexTask pollTask(String key)
    {
        synchronized (SynchronizedDownloadMultiplexTask.class)
        {
            LinkedList<SynchronizedDownloadMultiplexTask> list = pendingTasks.get(key);
            SynchronizedDownloadMultiplexTask task = null;
            if (list != null)
                while (list.size() > 0 && (task = list.removeFirst()) == null)
                    ;
            if (task == null)
                pendingTasks.remove(key);
            return task;
        }
    }

    private static List<SynchronizedDownloadMultiplexTask> removeTasks(String key)
    {
        synchronized (SynchronizedDownloadMultiplexTask.class)
        {
            return pendingTasks.remove(key);
        }
    }

    /**
     * Reading the URL, checking and inserting all happen under the class monitor, so only one task
     * per URL becomes the runner until its list is removed.
     */
    private static boolean enqueueTask(SynchronizedDownloadMultiplexTask task)
    {
        synchronized (SynchronizedDownloadMultiplexTask.class)
        {
            String key = task.getKey().url;
            LinkedList<SynchronizedDownloadMultiplexTask> list = pendingTasks.get(key);

            if (list == null)
            { // no task for requested key
                list = new LinkedList<SynchronizedDownloadMultiplexTask>();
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
    private static SynchronizedDownloadMultiplexTask sPool = null;
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    private SynchronizedDownloadMultiplexTask nextInPool = null;

    /**
     * Pops the free-list head under poolLock, or builds a new task when pooling is off or the list
     * is empty.
     */
    public static SynchronizedDownloadMultiplexTask obtain(ImageTask next) {
        SynchronizedDownloadMultiplexTask result;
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
        result = new SynchronizedDownloadMultiplexTask(next);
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
                SynchronizedDownloadMultiplexTask task = new SynchronizedDownloadMultiplexTask(null);
                task.nextInPool = sPool;
                sPool = task;
                poolSize++;
            }
        }
    }

    static {
        // Runs after the pool fields are initialized, since static initializers run in textual
        // order.
        initPool();
    }
}
