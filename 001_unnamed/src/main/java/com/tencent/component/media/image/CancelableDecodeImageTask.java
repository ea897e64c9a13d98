package com.tencent.component.media.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.ImageTask;

/**
 * The decode step the task factory builds: a DecodeImageTask taken from a pool, either decoding the
 * key's file itself or the file of the download task it wraps, and cancelable (ImageTaskManager
 * cancels all decodes at once).
 */
public class CancelableDecodeImageTask extends DecodeImageTask {

    private static CancelableDecodeImageTask sPool;
    private static final Object poolLock = new Object();
    private static int poolSize;
    private CancelableDecodeImageTask nextInPool;

    private CancelableDecodeImageTask(ImageKey key) {
        super(key);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    private CancelableDecodeImageTask(ImageTask parent) {
        super(parent);
    }

    private static CancelableDecodeImageTask poll() {
        if (!poolEnabled) {
            return null;
        }
        synchronized (poolLock) {
            CancelableDecodeImageTask task = sPool;
            if (task != null) {
                sPool = task.nextInPool;
                task.nextInPool = null;
                poolSize--;
            }
            return task;
        }
    }

    /** A decode of the key's file on the device. */
    public static CancelableDecodeImageTask obtain(ImageKey key) {
        CancelableDecodeImageTask task = poll();
        if (task != null) {
            task.reuse(key);
            return task;
        }
        return new CancelableDecodeImageTask(key);
    }

    /** A decode of the file the wrapped task (a download) reports. */
    public static CancelableDecodeImageTask obtain(ImageTask parent) {
        CancelableDecodeImageTask task = poll();
        if (task != null) {
            task.reuse(parent);
            return task;
        }
        return new CancelableDecodeImageTask(parent);
    }

    @Override
    public void recycle() {
        reset();
        if (!poolEnabled) {
            return;
        }
        synchronized (poolLock) {
            if (poolSize < 200) {
                nextInPool = sPool;
                sPool = this;
                poolSize++;
            }
        }
    }
}
