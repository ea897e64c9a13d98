/*
 * Runs one ThreadPool.Job on a pool thread and acts as its Future and JobContext. run takes a
 * permit from the pool's back counter, runs the job and releases the permit. It then publishes the
 * result under this object's lock, wakes get() callers and finally notifies the listener. A cancel
 * before the permit is taken keeps the job from running, and a cancel during the wait wakes the
 * blocked thread through the counter it waits on.
 */
package unnamed;

import com.syteria.component.thread.Future;
import com.syteria.component.thread.FutureListener;
import com.syteria.component.thread.ThreadPool;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/* 线程工作类
 * <p>
 * 此类对进程运行线程进行包装，创建线程以及管理
 * 对线程进行同步控制
 */
public class JobWorker implements Future, ThreadPool.JobContext, Runnable {

    private static final String TAG = "Worker";

    private ThreadPool.Job job;
    final ThreadPool pool;
    private FutureListener listener;

    /**
     * Written once under this object's lock when run ends; get and isDone read it under the same
     * lock.
     */
    private boolean done;
    private Object result;
    private ThreadPool.CancelListener cancelListener;
    private volatile boolean cancelled;

    // The mode whose permits this worker currently holds (0 = none).
    private int currentSlot;

    // The permit counter this worker is waiting on, or null when not waiting.
    private PermitCounter currentPermits;

    public JobWorker(ThreadPool threadPool, ThreadPool.Job job, FutureListener listener) {
        pool = threadPool;
        this.job = job;
        this.listener = listener;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo51T8Jih/BYrXQ==", 0);
        Object result = null;
        // If the worker is cancelled before a permit is obtained, setMode returns false and the
        // job never runs. The worker is still marked done with a null result, and the listener is
        // still called.
        if (setMode(1)) {
            try {
                result = job.run(this);
            } catch (Throwable throwable) {
                QZLog.d(TAG, "Exception in running a job", throwable);
            }
        }
        synchronized (this) {
            setMode(0);
            this.result = result;
            done = true;
            notifyAll();
        }
        // Called outside the lock so other threads blocked in get or isDone are not held up while
        // the listener runs.
        if (listener != null) {
            listener.onFutureDone(this);
        }

    }

    @Override
    public synchronized void cancel() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo53HRLRnaRRRAZ4rwPz+MVS9", 0);

        if (cancelled) {
            return;
        }
        cancelled = true;
        if (currentPermits != null) {
            synchronized (currentPermits) { // 唤醒在acquire()中等待许可的线程
                currentPermits.notifyAll();
            }
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public boolean isCancelled() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo50GiTW1ZELZK2e0e7mFgOZT", 0);
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo51pwroPad1nHp4rwPz+MVS9", 0);

        return done;
    }

    @Override
    public synchronized Object get() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo52dt8hFPVKvHQ==", 0);
        // Loops on done because wait can wake spuriously; interruptions are swallowed, so get
        // blocks until run finishes.
        while (!done) {
            try {
                wait();
            } catch (Exception ex) {
            }
        }
        return result;
    }

    @Override
    public void waitDone() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo52GeEBWwwgCT4sfEeObrNiT", 0);
        get();
    }

    @Override
    public synchronized void setCancelListener(ThreadPool.CancelListener listener) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo51Aepaqj+zPQWkCYx98Xxc8zxbnrZT3Kry45Fkpwfh0zC5xtkJH/0kz", 0);

        cancelListener = listener;
        // A listener set after a cancel has already happened is called at once, so it is not
        // missed.
        if (cancelled && cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public boolean setMode(int mode) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo51sMhkT8xpevMP+sF54ZEwg", 0);
        // Release old permits.
        PermitCounter old_pc = getSlot(currentSlot);
        if (old_pc != null) {
            release(old_pc);
        }
        currentSlot = 0;

        // Acquire new permits.
        PermitCounter pc = getSlot(mode);
        if (pc != null) {
            if (!acquire(pc)) {
                return false;
            }
            currentSlot = mode;
        }

        return true;
    }

    // Maps mode 1 and 2 to the pool's permit counters; other modes need no permits.
    private PermitCounter getSlot(int mode) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo50iE34Bxn+B9is1qrinoYzZN6T0JQDZb0M=", 0);

        if (mode == 1) {
            return pool.backCounter;
        } else if (mode == 2) {
            return pool.cpuCounter;
        }
        return null;
    }


    private boolean acquire(PermitCounter pc) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo53yaqtOHuoh1L2yp+YbOwrwSRt+O+roDdyelTjVKds0Yp4rwPz+MVS9", 0);

        while (true) {
            // Checking cancelled and recording the counter share this object's lock with cancel,
            // which reads currentPermits to know which counter to notify.
            synchronized (this) {
                if (cancelled) {
                    currentPermits = null;
                    return false;
                }
                currentPermits = pc;
            }
            synchronized (pc) {
                // At 0 every permit is taken; the thread waits until a release or a cancel calls
                // notifyAll on the counter, then loops to recheck cancelled.
                if (pc.count > 0) { //acquire
                    pc.count--;
                    break;
                } else { // wait for any count released.
                    try {
                        pc.wait();
                    } catch (InterruptedException ex) {
                        // ignore.
                    }
                }
            }
        }
        synchronized (this) {
            currentPermits = null;
        }
        return true;
    }

    private void release(PermitCounter pc) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylEBhFYqaJo53J+an9X+cVbb2yp+YbOwrwSRt+O+roDdyelTjVKds0Yp4rwPz+MVS9", 0);

        synchronized (pc) {
            // All waiters wake and recheck count in their own loop, so only as many proceed as
            // there are free permits.
            pc.count++;
            pc.notifyAll();
        }
    }
}
