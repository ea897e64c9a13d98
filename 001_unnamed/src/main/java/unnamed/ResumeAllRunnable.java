package unnamed;

import com.syteria.outbox.Outbox;

/**
 * Posted by the outbox when it was asked to resume before it was ready: asks again, which resumes
 * every group once the outbox is ready or waits another round.
 */
public class ResumeAllRunnable implements Runnable {
    final Outbox outbox;
    final boolean resume;

    public ResumeAllRunnable(Outbox outbox, boolean resume) {
        this.outbox = outbox;
        this.resume = resume;
    }

    @Override
    public void run() {
        this.outbox.resumeAll(this.resume);
    }
}
