package com.tencent.component.media.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.DecodeMessageHandler;
import unnamed.ImageTask;

/**
 * Collapses decodes of the same picture (same decode key: url and the options that shape the
 * bitmap) onto one decode: the first task runs the wrapped decode, later ones wait, and the
 * decode's result (8 decoded, 9 done, 11 cached, 13 canceled) goes to every waiting task's chain.
 * The queue is kept on one handler thread (DecodeMessageHandler), so it needs no locking.
 */
public class MessageQueueDecodeMultiplexTask extends ImageTask {

    /** Message of the handler: run or queue this task. */
    public static final int MSG_PROCESS_TASK = 1000;

    /** Tasks waiting on a decode key; touched on the handler thread only. */
    private static final HashMap<Integer, LinkedList<MessageQueueDecodeMultiplexTask>> waitingTasks =
            new HashMap<Integer, LinkedList<MessageQueueDecodeMultiplexTask>>();

    private static final HandlerThread handlerThread = new HandlerThread("ImageDecodeMultiplexThread");
    static {
        handlerThread.start();
    }
    private static final Handler handler = new DecodeMessageHandler(handlerThread.getLooper());

    private MessageQueueDecodeMultiplexTask(ImageTask parent) {
        super(parent);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /** Queued on the handler thread, which runs the decode or makes the task wait. */
    @Override
    public void execute() {
        Message msg = handler.obtainMessage(MSG_PROCESS_TASK, this);
        msg.sendToTarget();
    }

    @Override
    protected void handleMessage(int what, Object... data) {
        switch (what) {
        case 8: {
            Object[] payload = new Object[7];
            payload[0] = this;
            for (int i = 0; i < 6 && data != null && i < data.length; i++) {
                payload[i + 1] = data[i];
            }
            handler.obtainMessage(8, payload).sendToTarget();
            break;
        }
        case 11:
            handler.obtainMessage(11, new Object[] { this, data != null && data.length > 0 ? data[0] : null })
                    .sendToTarget();
            break;
        case 9:
        case 13:
            handler.obtainMessage(what, new Object[] { this }).sendToTarget();
            break;
        default:
            notifyState(what, data);
            break;
        }
    }

    /**
     * The tasks waiting on decodeKey, taken off the queue (their decode has ended); null when none
     * waits. For the handler thread only.
     */
    public static List<MessageQueueDecodeMultiplexTask> getWaitingTasks(int decodeKey) {
        return waitingTasks.remove(Integer.valueOf(decodeKey));
    }

    /**
     * Queues task behind the decode already running for its key and returns true; the first task of
     * a key returns false and has to run the decode. For the handler thread only.
     */
    public static boolean isMultiplexed(MessageQueueDecodeMultiplexTask task) {
        Integer key = Integer.valueOf(task.getKey().getCacheKeyHash());
        LinkedList<MessageQueueDecodeMultiplexTask> list = waitingTasks.get(key);
        if (list == null) {
            waitingTasks.put(key, new LinkedList<MessageQueueDecodeMultiplexTask>());
            return false;
        }
        list.addLast(task);
        return true;
    }

    // Object pool
    private static MessageQueueDecodeMultiplexTask sPool = null;
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    private MessageQueueDecodeMultiplexTask nextInPool = null;

    public static MessageQueueDecodeMultiplexTask obtain(ImageTask parent) {
        if (poolEnabled) {
            synchronized (poolLock) {
                if (sPool != null) {
                    MessageQueueDecodeMultiplexTask result = sPool;
                    sPool = sPool.nextInPool;
                    result.nextInPool = null;
                    poolSize--;
                    result.reuse(parent);
                    return result;
                }
            }
        }
        return new MessageQueueDecodeMultiplexTask(parent);
    }

    @Override
    public void recycle() {
        reset();
        if (poolEnabled) {
            synchronized (poolLock) {
                if (poolSize < 200) {
                    nextInPool = sPool;
                    sPool = this;
                    poolSize++;
                }
            }
        }
    }
}
