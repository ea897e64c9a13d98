/*
 * Wraps a write service and a QZoneTask so the task can run on whatever thread or executor runs
 * this Runnable; run passes both to the service's static runTask.
 */
package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Runnable that hands a QZoneTask to the write service
 */
public class QZoneTaskRunnable implements Runnable {
    final QZoneWriteOperationService service;
    final QZoneTask task;

    public QZoneTaskRunnable(QZoneWriteOperationService svc, QZoneTask qzTask) {
        this.service = svc;
        this.task = qzTask;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Passes the stored pair unchanged, on the executing thread.
     */
    public void run() {
        QZoneWriteOperationService.runTask(this.service, this.task);
    }
}
