/*
 * Delivers events to an EventCenter on a thread of the default PriorityThreadPool. enqueue appends
 * a pooled event to a private EventQueue and submits this job only when it is not already running.
 * run dispatches events in order and waits up to one second for more when the queue empties. It
 * ends once a locked re-check still finds nothing. The running flag is set in enqueue and cleared
 * when run ends, which keeps enqueue from submitting the job again while a run is active.
 */
package unnamed;

import com.syteria.common.event.EventCenter;
import com.syteria.common.event.ObserverBean;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.component.network.utils.thread.PriorityThreadPool;
import com.tencent.component.network.utils.thread.ThreadPool;

import mqq.app.MobileQQ;

public final class EventDispatchJob implements ThreadPool.Job<Object> {
    private final EventCenter eventCenter;
    private final EventQueue queue;
    /**
     * Volatile so that the unlocked write in the finally block is seen by enqueue on other
     * threads.
     */
    private volatile boolean running;

    public EventDispatchJob(EventCenter eventCenter) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.eventCenter = eventCenter;
        this.queue = new EventQueue();
    }

    public void enqueue(ObserverBean observer, Object data) {
        PooledEvent e = PooledEvent.obtain(observer, data);

        // The append and the flag test share this object's lock, the same lock run holds for its
        // final empty-check.
        synchronized (this) {
            queue.enqueue(e);

            if (!running) {
                running = true;
                PriorityThreadPool.getDefault().submit(this);
            }
        }
    }

    public Object run(ThreadPool.JobContext jc) {
        boolean stopped = false;
        try {
            while (true) {
                // Blocks for at most about one second on an empty queue, so events arriving less
                // than a second apart are served by the same run instead of a new submission each
                // time.
                PooledEvent e = queue.dequeueWithTimeout(1000);
                if (e == null) {
                    // re-check under the lock so a concurrent enqueue restarts the job
                    synchronized (this) {
                        e = this.queue.dequeue();
                        if (e == null) {
                            this.running = false;
                            stopped = true;
                            return null;
                        }
                    }
                }
                eventCenter.dispatch(e);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the run even if events are still queued; they are dispatched once
            // a later enqueue submits the job again.
            QZLog.error("Event", Thread.currentThread().getName() + " was interruppted", e);
            return null;
        } finally {
            // Clears running after an interrupt or a dispatch exception, so a later enqueue can
            // restart; a normal stop already cleared it under the lock.
            if (!stopped) {
                this.running = false;
            }
        }
    }
}
