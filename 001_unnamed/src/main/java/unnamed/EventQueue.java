/*
 * Keeps pending PooledEvents as a singly linked FIFO list threaded through their next field, with
 * every operation synchronized on the queue itself. enqueue appends at the tail and wakes waiters,
 * dequeue removes from the head, and dequeueWithTimeout waits once on an empty queue before
 * trying.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

final class EventQueue {
    /**
     * head and tail are both null when the queue is empty and both set otherwise; dequeue clears
     * tail when it removes the last event.
     */
    private PooledEvent tail;
    private PooledEvent head;

    EventQueue() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    synchronized void enqueue(PooledEvent event) {
        if (event == null) {
            throw new NullPointerException("null cannot be enqueued");
        }

        if (tail != null) {
            tail.next = event;
            tail = event;
        } else if (head == null) {
            head = tail = event;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }

        // Wakes any thread parked in dequeueWithTimeout.
        notifyAll();
    }

    synchronized PooledEvent dequeue() {
        final PooledEvent event = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return event;
    }

    synchronized PooledEvent dequeueWithTimeout(int timeout) throws InterruptedException {
        if (head == null) {
            // Waits only once, so this can still return null when the queue is empty on waking,
            // for instance after the timeout.
            wait(timeout);
        }

        return dequeue();
    }
}
