/*
 * Carries one observer and payload through the event queues and is reused through a shared static
 * pool. obtain takes the most recently recycled instance or allocates a new one. recycle clears
 * the instance's references and returns it to the pool, which holds at most 10000 entries.
 */
package unnamed;

import com.syteria.common.event.ObserverBean;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public final class PooledEvent {
    public Object data;
    public ObserverBean bean;

    /**
     * Link to the following event while this one sits in an EventQueue; obtain resets it so a
     * reused event never brings an old chain along.
     */
    PooledEvent next;

    private PooledEvent(Object data, ObserverBean observer) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.data = data;
        this.bean = observer;
    }

    static PooledEvent obtain(ObserverBean observer, Object data) {
        synchronized (POOL) {
            int n = POOL.size();
            if (n > 0) {
                // Taking from the end of the list keeps reuse O(1) and LIFO.
                final PooledEvent event = POOL.remove(n - 1);
                event.data = data;
                event.bean = observer;
                event.next = null;
                return event;
            }
        }
        
        final PooledEvent event = new PooledEvent(data, observer);
        return event;
    }

    public static void recycle(PooledEvent event) {
        // Clearing the fields first keeps pooled instances from holding payloads or observers
        // alive.
        event.data = null;
        event.bean = null;
        event.next = null;

        synchronized (POOL) {
            // Once 10000 instances are pooled, further recycled events are left to garbage
            // collection.
            if (POOL.size() < 10000) {
                POOL.add(event);
            }
        }
    }

    private static final List<PooledEvent> POOL = new ArrayList<PooledEvent>();
}
