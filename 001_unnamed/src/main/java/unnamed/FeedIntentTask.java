/*
 * Launches an activity from the feed activity with a captured Intent and request code 102 when
 * run, so the launch can be posted instead of done inline.
 */
package unnamed;

import android.content.Intent;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class FeedIntentTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  final Intent intent;

  public FeedIntentTask(QZoneFriendFeedActivity activity, Intent intent)
  {
    this.activity = activity;
    this.intent = intent;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The feed activity's onActivityResult receives 102 as its request code, which lets it match
    // the answer to this launch.
    this.activity.startActivityForResult(this.intent, 102);
  }
}
