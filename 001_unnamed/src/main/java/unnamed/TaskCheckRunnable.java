package unnamed;

import com.syteria.publish.business.QZonePublishQueue;

/**
 * The check that follows a restore of the publish queue: one dispatch pass starts what may run
 * and moves tasks stuck in the running state for too long to failed; the listeners are then told
 * the list changed, so failed tasks show up.
 */
public class TaskCheckRunnable implements Runnable {
    final QZonePublishQueue queue;

    public TaskCheckRunnable(QZonePublishQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        QZonePublishQueue.accessDispatchTasks(queue);
        queue.notifyTaskListChanged();
    }
}
