package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;

/**
 * Hands queued upload work to the publish queue on the queue's thread. Built with the queue, it
 * runs one dispatch pass (tasks waiting to run are started, up to the queue's limit). Built with
 * the write-operation service and a task, it adds the task to the service's publish queue.
 */
public class TaskDispatchRunnable implements Runnable {
    final QZonePublishQueue queue;
    final QZoneWriteOperationService service;
    final QZoneQueueTask task;

    public TaskDispatchRunnable(QZonePublishQueue queue) {
        this.queue = queue;
        this.service = null;
        this.task = null;
    }

    public TaskDispatchRunnable(QZoneWriteOperationService service, QZoneQueueTask task) {
        this.queue = null;
        this.service = service;
        this.task = task;
    }

    @Override
    public void run() {
        if (queue != null) {
            QZonePublishQueue.accessDispatchTasks(queue);
        } else if (service != null && task != null) {
            QZoneWriteOperationService.accessPublishQueue(service).addTask(task);
        }
    }
}
