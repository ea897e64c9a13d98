package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.publish.business.QZonePublishQueue;

/**
 * Background save of the publish queue: the queued tasks are written to the outbox file of the
 * logged-in account, so unfinished publishes survive a restart. Posted (at most once pending)
 * whenever the queue's state changes.
 */
public class PublishQueueRunnable implements Runnable {
    final QZoneWriteOperationService service;

    public PublishQueueRunnable(QZoneWriteOperationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        QZonePublishQueue queue = QZoneWriteOperationService.accessPublishQueue(service);
        long uin = LoginData.getInstance().getUin();
        if (queue == null || uin == 0L) {
            return;
        }
        queue.persist(uin);
    }
}
