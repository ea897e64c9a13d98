/*
 * Refreshes the home screen through doRefresh2, but only while the activity is not finishing.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UserHomeRetryTask
  implements Runnable
{
  final QZoneUserHomeActivity activity;

  public UserHomeRetryTask(QZoneUserHomeActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NyGpiufk5CCQMxhDlHYRx5BAeODR8P+FZ876EL7ZjafKJVfdbafdIxNOjMkhZGXQfL6xZHoDFKAfjyJrVmdaPrB", 1);
    // A retry queued before the screen closes is dropped instead of refreshing a closing activity.
    if (!this.activity.isFinishing())
      this.activity.doRefresh2();
  }
}
