/*
 * Defers submitting a QZoneUploadShuoShuoTask to the write service's queue: run calls
 * submitQueueTask with the stored task on whichever thread executes this Runnable.
 */
package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;

import mqq.app.MobileQQ;

public class UploadTaskRunnable implements Runnable {
    final QZoneWriteOperationService service;
    final QZoneUploadShuoShuoTask task;

    public UploadTaskRunnable(QZoneWriteOperationService svc, QZoneUploadShuoShuoTask task) {
        this.service = svc;
        this.task = task;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        // An instance call, unlike the QZoneTask runnables, which go through the service's static
        // runTask.
        this.service.submitQueueTask(this.task);
    }
}
