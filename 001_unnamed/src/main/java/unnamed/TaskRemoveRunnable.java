package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.publish.task.QZoneQueueTask;

/**
 * Takes a task out of the write-operation service's publish queue, on the queue's thread.
 */
public class TaskRemoveRunnable implements Runnable {
    final QZoneWriteOperationService service;
    final QZoneQueueTask task;

    public TaskRemoveRunnable(QZoneWriteOperationService service, QZoneQueueTask task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) {
            QZoneWriteOperationService.accessPublishQueue(service).removeTask(task);
        }
    }
}
