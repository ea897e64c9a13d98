package unnamed;

import com.syteria.common.event.EventCenter;
import com.syteria.common.event.ObserverBean;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.component.network.utils.thread.PriorityThreadPool;
import com.tencent.component.network.utils.thread.ThreadPool;

import mqq.app.MobileQQ;

/**
 * Background worker that drains the event queue and dispatches delivery.
 *
 * <p>How it runs:
 * <ul>
 *   <li>{@link #enqueue} enqueues an envelope and, if no drain is currently scheduled,
 *       schedules a fresh run on {@link PriorityThreadPool#getDefault()}.</li>
 *   <li>{@link #run} dequeues events and delegates to
 *       {@link EventCenter#dispatch(PooledEvent)}.</li>
 * </ul>
 */
public final class EventWorker implements ThreadPool.Job<Object> {

    private final EventCenter eventCenter;
    private final EventQueue queue;
    private volatile boolean running;

    // Fresh queue and idle state; nothing is drained until enqueue() is called.
    public EventWorker(EventCenter eventCenter) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.eventCenter = eventCenter;
        this.queue = new EventQueue();
    }

    public void enqueue(ObserverBean observer, Object payload) {
        PooledEvent event = PooledEvent.obtain(observer, payload);
        synchronized (this) {
            queue.enqueue(event);
            if (!running) {
                running = true;
                PriorityThreadPool.getDefault().submit(this);
            }
        }
    }

    @Override
    public Object run(ThreadPool.JobContext jobContext) {
        boolean drained = false;
        try {
            while (true) {
                PooledEvent event = queue.dequeueWithTimeout(1000);
                if (event == null) {
                    synchronized (this) {
                        event = queue.dequeue();
                        if (event == null) {
                            running = false;
                            drained = true;
                            return null;
                        }
                    }
                }
                eventCenter.dispatch(event);
            }
        } catch (InterruptedException e) {
            QZLog.w("Event", Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            if (!drained) {
                running = false;
            }
        }
        return null;
    }

}
