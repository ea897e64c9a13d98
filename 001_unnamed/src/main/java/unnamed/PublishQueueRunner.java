/*
 * Wraps a call to notifyTaskListChanged on the given queue in a Runnable, so that notification
 * runs on whichever thread executes it.
 */
package unnamed;

import com.syteria.publish.business.QZonePublishQueue;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PublishQueueRunner
  implements Runnable
{
  final QZonePublishQueue queue;
  
  public PublishQueueRunner(QZonePublishQueue queue)
  {
    this.queue = queue;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA+2GOB2DWw1nsXuG7cOmEmzSpBrVLDNnwjON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxd8DQRyP3l67wzoiuD7bfTa4N3kyD49pwj", 0);
    queue.notifyTaskListChanged();
  }
}
