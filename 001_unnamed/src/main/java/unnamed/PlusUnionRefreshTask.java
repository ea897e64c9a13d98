/*
 * Runnable that saves a timestamp on a QzonePlusUnionService and then requests fresh data only
 * when the service reports itself expired.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.business.QzonePlusUnionService;

import mqq.app.MobileQQ;

public class PlusUnionRefreshTask implements Runnable {
    final QzonePlusUnionService service;
    final long timestamp;

    public PlusUnionRefreshTask(QzonePlusUnionService service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        QzonePlusUnionService.saveTimestamp(this.service, this.timestamp);
        if (this.service.isExpired()) {
            // A null handler is passed, so no reply handler is given to the request.
            this.service.requestData((Handler) null);
        }
    }
}
