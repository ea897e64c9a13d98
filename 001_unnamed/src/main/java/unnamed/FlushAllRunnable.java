package unnamed;

import com.syteria.outbox.Outbox;

/**
 * Posted by the outbox when it was asked to flush before it was ready: asks again, which flushes
 * every group once the outbox is ready or waits another round.
 */
public class FlushAllRunnable implements Runnable {

    final Outbox outbox;

    public FlushAllRunnable(Outbox outbox) {
        this.outbox = outbox;
    }

    @Override
    public void run() {
        this.outbox.flushAll();
    }
}
