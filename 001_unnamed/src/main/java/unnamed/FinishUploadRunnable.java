package unnamed;

import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQunUploadPicTask;

/**
 * Posted a second after the last picture of a group-album upload batch went up: the task, now
 * at its finish step, goes through the publish queue again so it sends the batch's finish
 * request.
 */
public class FinishUploadRunnable implements Runnable {

    final QZoneQunUploadPicTask task;

    public FinishUploadRunnable(QZoneQunUploadPicTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        QZonePublishQueue.getInstance().resubmitTask(this.task);
    }
}
