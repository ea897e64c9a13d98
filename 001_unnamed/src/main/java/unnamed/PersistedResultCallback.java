/*
 * Service callback for a request session that only logs the outcome to QZLog under the Outbox tag.
 * Success logs a fixed line, and failure logs the fail message when it has one.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.common.business.QZoneServiceCallback;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersistedResultCallback
  implements QZoneServiceCallback
{
  final QzoneRequestSession session;

  public PersistedResultCallback(QzoneRequestSession session)
  {
    this.session = session;
  }

  @Override
  public void onResult(Object result) {
    // The argument must be a QZoneResult, because the cast throws ClassCastException for any other
    // type.
    handleResult((QZoneResult)result);
  }

  public void handleResult(QZoneResult result) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXZ5/r7iUGYh7MQdhfcbCOpsQh45+LiRUwxC6Amwh4Wtc5+Ib5a1oowjjvc8ZWA86aWTaC15bQyizodbJH9WpnnxW7+KUJBOJSZS2aIFxGC/XkaOzQS7Zs9", 0);

    if (!result.isSuccess()) {
      String errMsg = result.getFailMessage();
      // A failure whose message is null or empty is not logged at all.
      if (!TextUtils.isEmpty(errMsg))
        QZLog.info("Outbox", "run failed. when had persisted: " + errMsg);
    }
    else {
      QZLog.info("Outbox", "run success. when had persisted");
    }
  }
}
