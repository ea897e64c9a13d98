/*
 * Runnable posted by PublishQueueListener for each queue change. When it runs on the UI thread, it
 * refreshes the state of the listener's title box.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class QueueChangedRunnable
  implements Runnable
{
  /**
   * The listener's box is read when run executes, not when the runnable is built.
   */
  final PublishQueueListener outer;

  QueueChangedRunnable(PublishQueueListener outer)
  {
    this.outer = outer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzku8r9/GjFNisP7GnhkbObvsdLrB2n2xwFrjtugP5qgrZfiPEjtQ4EpJ9Bc8FTIsWiIPiS3sORmwVKW+DajXITp6uTL+bQck2gHs/v3u9M6agRfucffgj5AQx/9ETe3c8ug=");
    PublishBoxForTitle.refreshStateOf(this.outer.box);
  }
}
