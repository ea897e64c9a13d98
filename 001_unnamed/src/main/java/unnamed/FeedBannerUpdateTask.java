/*
 * Forwards one captured Message to the hot banner manager obtained for the feed activity, so the
 * message is handled on whatever thread runs the task.
 */
package unnamed;

import android.os.Message;

import com.syteria.component.banner.manager.HotBannerManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class FeedBannerUpdateTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  final Message message;

  public FeedBannerUpdateTask(QZoneFriendFeedActivity activity, Message message)
  {
    this.activity = activity;
    this.message = message;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // getInstance is called at run time, not at construction, so the manager is looked up only
    // when the message is delivered.
    HotBannerManager.getInstance(this.activity).handleMessage(this.message);
  }
}
