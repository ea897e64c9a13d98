/*
 * Defers one QZoneTask: the service and task are captured at construction and handed to the static
 * QZoneWriteOperationService.runTask on whichever thread calls run.
 */
package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ServiceTaskRunnerFirst implements Runnable{
    public ServiceTaskRunnerFirst(QZoneWriteOperationService service, QZoneTask task) {
        this.service = service;
        this.task = task;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Delegates entirely to the service's static runTask; no state in this object changes.
        QZoneWriteOperationService.runTask(service, task);
    }

    final QZoneWriteOperationService service;
    final QZoneTask task;
}
