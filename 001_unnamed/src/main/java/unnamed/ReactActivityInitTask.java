/*
 * Runnable that writes a log entry and then calls loadBundle on the captured QzoneBaseRNActivity,
 * which must be non-null because run uses it without a check.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.activity.QzoneBaseRNActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ReactActivityInitTask implements Runnable {
  final QzoneBaseRNActivity activity;

  public ReactActivityInitTask(QzoneBaseRNActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run() {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lBcus8+ibIHIyy4cUh7VygrI/qvLv/7GCn0bHFkrrk4Ku2fqPzfNIo8Cr69PrzXg3hCJAKHF8y1jO1HGyBX9V/sf/RE3t3PLo");
    // Logging happens first, so the entry is written even if loadBundle throws.
    this.activity.loadBundle();
  }
}
