package unnamed;

import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQunUploadPicTask;

/**
 * Posted when the server asked to retry a group-album batch's finish request later: the task,
 * still at its finish step, goes through the publish queue again and sends the finish request
 * once more.
 */
public class RetryFinishUploadRunnable implements Runnable {
    final QZoneQunUploadPicTask task;

    public RetryFinishUploadRunnable(QZoneQunUploadPicTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        QZonePublishQueue.getInstance().resubmitTask(this.task);
    }
}
