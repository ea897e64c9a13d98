/*
 * Delivers events to an EventCenter on a Looper thread in time-limited batches. enqueue wraps each
 * observer and payload in a pooled event and appends it to a private EventQueue. It posts a
 * message only when no drain is already pending. handleMessage then dispatches queued events in
 * order until the queue is empty or the batch time runs out, in which case it posts itself again.
 * The handling flag, guarded by this object's lock, stops enqueue from posting a second message
 * while one is pending.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.ObserverBean;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class EventDispatchHandler extends BaseHandler {
    private final EventCenter eventCenter;
    private final EventQueue queue;
    /**
     * Time budget per message in uptime milliseconds; at zero or below, each message dispatches
     * just one event and then posts the next message.
     */
    private final int maxBatchMillis;
    /**
     * True from the moment a drain message is posted until handleMessage finds the queue empty or
     * fails; read and written under this object's lock.
     */
    private boolean handling;

    public EventDispatchHandler(EventCenter eventCenter, Looper looper, int maxBatchMillis) {
        super(looper);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.eventCenter = eventCenter;
        this.maxBatchMillis = maxBatchMillis;
        this.queue = new EventQueue();
    }

    public void enqueue(ObserverBean observer, Object data) {
        PooledEvent e = PooledEvent.obtain(observer, data);
        // Appending and testing the flag under one lock pairs with the locked empty-check in
        // handleMessage, so an event added just as a drain finishes still gets a message.
        synchronized (this) {
            queue.enqueue(e);
            if (!handling) {
                handling = true;

                if (!sendMessage(obtainMessage())) {}
            }
        }
    }

    public void handleMessage(Message message) {
        try {
            long t0 = SystemClock.uptimeMillis();
            PooledEvent e = null;
            do {
                if ((e = queue.dequeue()) == null) {
                    synchronized (this) {
                        if ((e = queue.dequeue()) == null) {
                            handling = false;
                            return;
                        }
                    }
                }

                eventCenter.dispatch(e);
                // Example: with a 16 ms budget, if events finish at 5, 11 and 17 ms after t0, the
                // third one triggers a repost and the rest wait for the next message.
                if (SystemClock.uptimeMillis() - t0 >= maxBatchMillis) {
                    // batch time used up: continue in a new message
                    sendMessage(obtainMessage());
                    synchronized (this) {
                        handling = true;
                    }
                    return;
                }
            } while (true);
        } catch (Throwable t) {
            // Clearing the flag before rethrowing lets the next enqueue post a fresh message
            // instead of waiting on a drain that has ended.
            synchronized (this) {
                handling = false;
            }
            throw t;
        }
    }

}
