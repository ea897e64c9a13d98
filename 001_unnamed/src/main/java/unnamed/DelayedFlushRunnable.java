package unnamed;

import com.syteria.outbox.Outbox;
import com.syteria.util.QZLog;

/**
 * The outbox's delayed flush, run a few seconds after it was scheduled: every group of the
 * outbox starts its waiting sessions. The delay asked for is kept for the log.
 */
public class DelayedFlushRunnable implements Runnable {

    final Outbox outbox;

    final long delayMs;

    public DelayedFlushRunnable(Outbox outbox, long delayMs) {
        this.outbox = outbox;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        QZLog.i("Outbox", "delayed flush, requested delay " + this.delayMs + " ms");
        this.outbox.flushAll();
    }
}
