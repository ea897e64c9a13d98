package unnamed;

import com.syteria.outbox.Outbox;

/**
 * The outbox's periodic scan: every group's queued sessions are checked (stalled ones resumed),
 * then the next scan is scheduled for the long interval.
 */
public class PeriodicCheckRunnable implements Runnable {
    final Outbox outbox;

    public PeriodicCheckRunnable(Outbox outbox) {
        this.outbox = outbox;
    }

    @Override
    public void run() {
        this.outbox.checkAll(true);
        Outbox.schedulePeriodicCheckOf(this.outbox, false);
    }
}
