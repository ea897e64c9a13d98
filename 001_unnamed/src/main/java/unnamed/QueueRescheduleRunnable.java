package unnamed;

import com.syteria.publish.task.QZonePublishQueue;

/**
 * The publish queue's periodic check, posted four minutes after a dispatch: the queue goes over
 * its tasks again, starting waiting ones and pausing those stuck in the running state.
 */
public class QueueRescheduleRunnable implements Runnable {
    final QZonePublishQueue queue;

    public QueueRescheduleRunnable(QZonePublishQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        this.queue.refresh();
    }
}
