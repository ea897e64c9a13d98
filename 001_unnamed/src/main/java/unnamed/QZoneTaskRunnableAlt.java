/*
 * Wraps a write service and a QZoneTask for later execution; run passes both to the service's
 * static runTask, just as QZoneTaskRunnable does.
 */
package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Runnable that hands a QZoneTask to the write service
 */
public class QZoneTaskRunnableAlt implements Runnable {
    /**
     * Only the field order differs from QZoneTaskRunnable; behaviour is the same.
     */
    final QZoneTask task;
    final QZoneWriteOperationService service;

    public QZoneTaskRunnableAlt(QZoneWriteOperationService svc, QZoneTask qzTask) {
        this.service = svc;
        this.task = qzTask;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        QZoneWriteOperationService.runTask(this.service, this.task);
    }
}
