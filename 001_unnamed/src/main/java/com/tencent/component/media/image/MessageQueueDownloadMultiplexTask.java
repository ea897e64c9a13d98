/*
 * Collapses concurrent downloads of the same URL into one download. The first task for a URL runs
 * its parent chain, later tasks wait, and the result is copied to every waiter. All queue work
 * happens on one HandlerThread. execute posts MSG_PROCESS_TASK, and the handler then either queues
 * the task or starts the download. handleMessage posts each fan-out result back to that thread,
 * which removes the URL's waiters and notifies them before the task that ran. The class's own
 * calls on taskQueues all run in TaskHandler, one message at a time, so the map carries no lock.
 * Instances come from a capped free list.
 */
package com.tencent.component.media.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ImageTask;

public class MessageQueueDownloadMultiplexTask extends ImageTask {

    /**
     * Maps a URL to the tasks waiting behind the one running its download. The runner itself is
     * never in the list, and an empty list still marks a download in flight. Example: tasks A, B
     * and C for one URL leave A running and the list [B, C].
     */
    private static HashMap<String, LinkedList<MessageQueueDownloadMultiplexTask>> taskQueues = new HashMap<String, LinkedList<MessageQueueDownloadMultiplexTask>>();

    // When set, results 0 and 1 are not forwarded to the handler thread.
    private static boolean reuseEnabled = false;

    /**
     * This single thread serializes every queue decision and result fan-out. It is started in the
     * static block before the handler below asks for its looper, because getLooper returns null
     * for a thread that was never started.
     */
    private static HandlerThread handlerThread = new HandlerThread("ImageDownloadMultiplexThread");
    static {
        handlerThread.start();
    }

    /**
     * Kept apart from the result codes 0, 1, 2, 11 and 12, which share the same handler.
     */
    private static final int MSG_PROCESS_TASK = 1000;
    private static Handler handler = new TaskHandler(handlerThread.getLooper());

    private MessageQueueDownloadMultiplexTask(ImageTask next){
        super(next);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void execute(){
        // Queueing is deferred to the handler thread so that a task and a result for the same URL
        // are ordered by the looper. A task posted before the result message is queued and
        // notified. A task posted after it finds no entry and starts a fresh download.
        Message msg = handler.obtainMessage();
        msg.what = MSG_PROCESS_TASK;
        msg.obj = this;
        msg.sendToTarget();
    }

    @Override
    protected void handleMessage(int event, Object... params){
        // Fan-out results carry this task as element 0, so the handler can find the URL's waiters
        // and notify this task last. The params are put into the message array because the handler
        // runs later on another thread.
        final ImageKey request = getKey();
        if (!request.isPreload){
            ImageTracer.traceDone(request.url);
        }

        // Every result is handed to the handler thread, which fans it out to the pending tasks.
        switch(event){

        case 0:
            if(!reuseEnabled){
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = new Object[]{this,params[0]};
                msg.sendToTarget();
            }
            break;
        case 1:
            if(!reuseEnabled){
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = new Object[]{this,params[0]};
                msg.sendToTarget();
            }
            break;
        case 2:{
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = new Object[]{this,params[0],params[1],params[2]};
                msg.sendToTarget();
            }
            break;
        case 11:{
                Message msg = handler.obtainMessage();
                msg.what = 11;
                msg.obj = new Object[]{this,params[0]};
                msg.sendToTarget();
            }
            break;
        case 12:{
                Message msg = handler.obtainMessage();
                msg.what = 12;
                msg.obj = new Object[]{this};
                msg.sendToTarget();
            }
            break;
        // Other events reach only this task, on the calling thread, and leave the queue untouched.
        default:
            notifyState(event,params);
            break;
        }
    }

    /**
     * Takes the first non-null waiter for key, skipping null entries. When none is left, or there
     * is no list, the entry is dropped so the next task for that URL starts a new download.
     */
    private static MessageQueueDownloadMultiplexTask pollTask(String key){
        LinkedList<MessageQueueDownloadMultiplexTask> list = taskQueues.get(key);
        MessageQueueDownloadMultiplexTask task = null;
        if(list != null)
            while(list.size() > 0 && (task = list.removeFirst()) == null);
        if(task == null)
            taskQueues.remove(key);
        return task;
    }

    /**
     * The tasks waiting on the download of key, taken off the queue (their download has ended).
     * For the handler thread only.
     */
    public static List<MessageQueueDownloadMultiplexTask> getWaitingTasks(String key){
        return removeTasks(key);
    }

    /**
     * Queues task behind the download already running for its key and returns true; the first
     * task of a key returns false and has to run the download. For the handler thread only.
     */
    public static boolean isMultiplexed(MessageQueueDownloadMultiplexTask task){
        return enqueueTask(task);
    }

    private static List<MessageQueueDownloadMultiplexTask> removeTasks(String key){
        return taskQueues.remove(key);
    }

    /**
     * The first task for a URL only plants an empty list and returns false, which makes it the
     * runner. Each later task is appended and returns true.
     */
    private static boolean enqueueTask(MessageQueueDownloadMultiplexTask task){
        String key = task.getKey().url;
        LinkedList<MessageQueueDownloadMultiplexTask> list = taskQueues.get(key);

        if ( list == null){ // no task for requested key
            list = new LinkedList<MessageQueueDownloadMultiplexTask>();
            taskQueues.put(key, list);
            return false;
        }else{ // ongoing task, add to pending list
            list.addLast(task);
            return true;
        }
    }

    /**
     * Processes queue and result messages one at a time on handlerThread's looper.
     */
    static class TaskHandler extends Handler{

        public TaskHandler(Looper looper){
            super(looper);
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
            case 0:{
                    Object[] arr = (Object[])msg.obj;
                    MessageQueueDownloadMultiplexTask t = (MessageQueueDownloadMultiplexTask) arr[0];
                    // Removing the entry before notifying closes this download's group, so a task
                    // arriving later sees no list and starts its own download. Waiters are
                    // notified first, then the runner t.
                    List<MessageQueueDownloadMultiplexTask> list = removeTasks(t.getKey().url);
                    if (list != null){
                        for(ImageTask task : list)
                            if(task != null) task.notifyState(0, arr[1]);
                    }
                    t.notifyState(0, arr[1]);
                }
                break;
            case 1:{
                    Object[] arr = (Object[])msg.obj;
                    MessageQueueDownloadMultiplexTask t = (MessageQueueDownloadMultiplexTask) arr[0];
                    List<MessageQueueDownloadMultiplexTask> list = removeTasks(t.getKey().url);
                    if (list != null){
                        for(ImageTask task : list)
                            if(task != null) task.notifyState(1, arr[1]);
                    }
                    t.notifyState(1, arr[1]);
                }
                break;
            case 2:{
                    Object[] arr = (Object[])msg.obj;
                    MessageQueueDownloadMultiplexTask t = (MessageQueueDownloadMultiplexTask) arr[0];
                    List<MessageQueueDownloadMultiplexTask> list = removeTasks(t.getKey().url);
                    if (list != null){
                        for(ImageTask task : list)
                            if(task != null) task.notifyState(2, arr[1],arr[2],arr[3]);
                    }
                    t.notifyState(2, arr[1],arr[2],arr[3]);
                }
                break;
            case 11:{
                    Object[] arr = (Object[])msg.obj;
                    MessageQueueDownloadMultiplexTask t = (MessageQueueDownloadMultiplexTask) arr[0];
                    List<MessageQueueDownloadMultiplexTask> list = removeTasks(t.getKey().url);
                    if (list != null){
                        for(ImageTask task : list)
                            if(task != null) task.notifyState(11, arr[1]);
                    }
                    t.notifyState(11, arr[1]);
                }
                break;
            case 12:{
                    Object[] arr = (Object[])msg.obj;
                    MessageQueueDownloadMultiplexTask t = (MessageQueueDownloadMultiplexTask) arr[0];
                    List<MessageQueueDownloadMultiplexTask> list = removeTasks(t.getKey().url);
                    if (list != null){
                        for(ImageTask task : list)
                            if(task != null) task.notifyState(12, new Object[0]);
                    }
                    // Event 12 is delivered with an empty argument array, to the waiters above and
                    // to t alike.
                    t.notifyState(12, new Object[0]);
                }
                break;
            case MSG_PROCESS_TASK:{
                    MessageQueueDownloadMultiplexTask task = (MessageQueueDownloadMultiplexTask)msg.obj;
                    // Only a task that became the runner does any work here; an enqueued task just
                    // waits for the fan-out.
                    if (!enqueueTask(task)){
                        if(task.getParent() != null){
                            if (!task.getKey().isPreload){
                                ImageTracer.startTrace(task.getKey().url);
                            }
                            task.getParent().execute();
                        }else{
                            // A task with no parent has nothing to run. It drops the entry it just
                            // created, so that later tasks for the URL do not queue behind a
                            // download that never starts, and then reports event 1 with its URL.
                            removeTasks(task.getKey().url);
                            task.notifyState(1, task.getKey().url);
                        }
                    }
                }
                break;
            default:
                break;
            }
        }

    }

    // Object pool
    private static MessageQueueDownloadMultiplexTask sPool = null;
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    private MessageQueueDownloadMultiplexTask nextInPool = null;

    /**
     * Pops the head of the free list under poolLock and hands it to reuse with the new next. When
     * pooling is off or the list is empty, a new task is built. poolEnabled and initialPoolSize
     * are inherited from ImageTask.
     */
    public static MessageQueueDownloadMultiplexTask obtain(ImageTask next) {
        MessageQueueDownloadMultiplexTask result;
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
        result = new MessageQueueDownloadMultiplexTask(next);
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

    /**
     * Rebuilds the list with initialPoolSize fresh parentless tasks, each pushed on the front.
     */
    public static void initPool() {
        synchronized (poolLock) {
            sPool = null;
            for (int i = 0; i < initialPoolSize; i++) {
                MessageQueueDownloadMultiplexTask task = new MessageQueueDownloadMultiplexTask(null);
                task.nextInPool = sPool;
                sPool = task;
                poolSize++;
            }
        }
    }

    static {
        // This initializer sits after the pool fields because static initializers run in textual
        // order. Run earlier, poolLock would still be null, and sPool = null would later wipe the
        // built list.
        initPool();
    }
}
