package unnamed;

import com.syteria.outbox.Outbox;

/**
 * The delayed next step of one outbox group after a session finished or was cancelled: the
 * group's queue stops waiting and the group is started again, which runs its next session.
 */
public class RetryGroupRunnable implements Runnable {
    final Outbox outbox;
    final Outbox.GroupQueue queue;
    final int groupId;

    public RetryGroupRunnable(Outbox outbox, Outbox.GroupQueue queue, int groupId) {
        this.outbox = outbox;
        this.queue = queue;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        if (this.queue != null) {
            this.queue.setPending(false);
        }
        Outbox.flushGroupOf(this.outbox, this.groupId);
    }
}
