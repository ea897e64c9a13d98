package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;

/**
 * Posted two seconds after a publish operation changed: the publish queue runs its waiting
 * tasks again and its listeners are told the queue changed.
 */
public class DelayedRefreshRunnable implements Runnable {

    final QZoneWriteOperationService service;

    public DelayedRefreshRunnable(QZoneWriteOperationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (QZoneWriteOperationService.accessPublishQueue(this.service) == null) {
            return;
        }
        QZoneWriteOperationService.accessPublishQueue(this.service).refresh();
        QZoneWriteOperationService.accessPublishQueue(this.service).notifyChanged();
    }
}
