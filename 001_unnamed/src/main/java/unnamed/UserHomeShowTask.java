/*
 * A queueable task that triggers the home screen's postDeferredLoad when it runs.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UserHomeShowTask
  implements Runnable
{
  final QZoneUserHomeActivity activity;

  public UserHomeShowTask(QZoneUserHomeActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwtOeja9h+UsoiQTvitSmYmcj2f05cEyCF0/lZUJgYZqX4qtoTJgT3vE9chdh/0E2pNWSHZ15RkAwZHCZIjz8EX", 1);
    this.activity.postDeferredLoad();
  }
}
