package unnamed;

import com.syteria.outbox.Outbox;

/**
 * Posted by Outbox.checkAll while the outbox is not ready yet: tries the check of all session
 * groups again, which runs it now if the outbox has become ready or waits once more otherwise.
 */
public class CheckAllRunnable implements Runnable {
    final Outbox outbox;
    final boolean resume;

    public CheckAllRunnable(Outbox outbox, boolean resume) {
        this.outbox = outbox;
        this.resume = resume;
    }

    @Override
    public void run() {
        outbox.checkAll(resume);
    }
}
