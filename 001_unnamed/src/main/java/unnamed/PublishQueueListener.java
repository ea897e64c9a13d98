/*
 * Listens to the publish queue on behalf of the title box. A queue change is not handled on the
 * calling thread. Instead, a QueueChangedRunnable is posted to the activity's decor view, so the
 * box refreshes on the UI thread. Task changes are only logged.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PublishQueueListener
  implements QZonePublishQueue.IPublishQueueListener
{
  final PublishBoxForTitle box;

  public PublishQueueListener(PublishBoxForTitle box)
  {
    this.box = box;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onQueueChanged()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzku8r9/GjFNisP7GnhkbObvsdLrB2n2xwFrjtugP5qgrZfiPEjtQ4EpJ9Bc8FTIsWiIPiS3sORmwVGF1CGPlu3W1");
    // Each queue change posts its own runnable, so several quick changes lead to several
    // refreshes. The box's activity must have a window for getDecorView to be reached.
    PublishBoxForTitle.getActivity(this.box).getWindow().getDecorView().post(new QueueChangedRunnable(this));
  }

  @Override
  public void onTaskChanged(QZoneQueueTask task)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzku8r9/GjFNisP7GnhkbObvsdLrB2n2xwFrjtugP5qgrZfiPEjtQ4EpJ9Bc8FTIsWiId566QmHejHbI/qvLv/7GCRviLtPBgUkouZ/3BmiJDPQ==");
  }
}
