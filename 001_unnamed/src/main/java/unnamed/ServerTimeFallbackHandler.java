/*
 * Turns a server-time reply message into a time in seconds and passes it to a stored
 * onServerTimeGetted callback. Only messages whose what is 999971 are handled. A QZoneTask payload
 * is marked with RequestValidBit false, and other queued messages of the same kind are dropped.
 * The time comes from a successful QZoneResult, otherwise from the local clock divided by 1000,
 * and the callback then runs on this handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class ServerTimeFallbackHandler extends Handler {
    final QZoneWriteOperationService.onServerTimeGetted callback;
    final QZoneWriteOperationService service;

    public ServerTimeFallbackHandler(QZoneWriteOperationService svc, QZoneWriteOperationService.onServerTimeGetted callback) {
        this.service = svc;
        this.callback = callback;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void handleMessage(Message msg) {
        if (msg.what == 999971) {
            long j;
            if (msg.obj != null && msg.obj instanceof QZoneTask) {
                ((QZoneTask) msg.obj).extraData.put("RequestValidBit", Boolean.valueOf(false));
            }
            // Removing pending 999971 messages means the callback fires once for this reply;
            // duplicates already queued are discarded.
            removeMessages(999971);
            if (msg.obj == null) {
                j = System.currentTimeMillis() / 1000;
            } else if (msg.obj instanceof QZoneResult) {
                QZoneResult result = QZoneResult.unpack(msg);
                if (result == null || !result.getSucceed()) {
                    j = System.currentTimeMillis() / 1000;
                } else {
                    // A succeeded result with null data falls back to local time, like
                    // ServerTimeHandler.
                    j = System.currentTimeMillis() / 1000;
                    Object data = result.getData();
                    if (data != null) {
                        // The data must be a Long. A succeeded result carrying 0 passes 0 to the
                        // callback, whereas ServerTimeHandler replaces 0 with local time.
                        j = (Long) data;
                    }
                    if (QZLog.isLoggable()) {
                        QZLog.log("QZLog", 2, "server time=" + j);
                    }
                }
            } else {
                // Also reached for a QZoneTask payload, so a marked task always gets local time.
                j = System.currentTimeMillis() / 1000;
            }
            if (QZLog.isLoggable()) {
                QZLog.log(QZoneWriteOperationService.LOG_TAG, 2, "uploadPic.svrtime--" + j + ",time=" + (System.currentTimeMillis() / 1000));
            }
            this.callback.onServerTime(j);
        }
    }
}
