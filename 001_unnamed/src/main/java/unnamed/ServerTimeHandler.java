/*
 * Converts a server-time reply whose what is 1000027 into seconds and hands it to the stored
 * callback. If the reply carries a QZoneTask, it is marked with RequestValidBit false, and other
 * queued messages of that kind are removed. A Long from a successful QZoneResult becomes the time.
 * Anything else, including a zero from the server, is logged as an error and replaced by local
 * time in seconds.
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

public class ServerTimeHandler extends Handler {
    final QZoneWriteOperationService.onServerTimeGetted callback;
    final QZoneWriteOperationService service;

    public ServerTimeHandler(QZoneWriteOperationService svc, QZoneWriteOperationService.onServerTimeGetted callback) {
        this.service = svc;
        this.callback = callback;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1000027) {
            if (msg.obj != null && msg.obj instanceof QZoneTask) {
                ((QZoneTask) msg.obj).extraData.put("RequestValidBit", Boolean.valueOf(false));
            }
            // Drops pending 1000027 messages so that queued duplicates cannot call the callback
            // again.
            removeMessages(1000027);
            // Zero doubles as the failure marker: any path that does not set a nonzero value ends
            // in the local-clock fallback below.
            long j = 0;
            if (msg.obj != null && msg.obj instanceof QZoneResult) {
                QZoneResult result = QZoneResult.unpack(msg);
                if (result != null && result.getSucceed()) {
                    Object data = result.getData();
                    if (data != null) {
                        j = (Long) data;
                    }
                    if (QZLog.isLoggable()) {
                        QZLog.log(QZoneWriteOperationService.LOG_TAG, 2, "server time=" + j);
                    }
                }
            }
            if (j == 0) {
                QZLog.error(QZoneWriteOperationService.LOG_TAG, "server time return error");
                // Example: a local clock reading of 5123 ms gives 5 seconds.
                j = System.currentTimeMillis() / 1000;
            }
            if (QZLog.isLoggable()) {
                QZLog.log(QZoneWriteOperationService.LOG_TAG, 2, "uploadPic.svrtime--" + j + ",time=" + (System.currentTimeMillis() / 1000));
            }
            this.callback.onServerTime(j);
        }
    }
}
