/*
 * Sets the qzone_start flag in the QZONE_UNREAD group of the multi-process config to false when
 * run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class UnreadConfigResetTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;

  public UnreadConfigResetTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The write is unconditional and does not read the activity, so running the task twice leaves
    // the same false value.
    LocalMultiProcConfig.putBool("QZONE_UNREAD", "qzone_start", false);
  }
}
