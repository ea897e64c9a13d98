/*
 * Saves the current time in milliseconds under the feed page's name, scoped to the logged-in uin.
 * Each account and feed page therefore keeps its own timestamp. As a Runnable it can run away from
 * the UI thread.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SaveLoginTimeTask
  implements Runnable
{
  final QZoneBaseFeedActivity feedActivity;

  public SaveLoginTimeTask(QZoneBaseFeedActivity feedActivity)
  {
    this.feedActivity = feedActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    LocalConfig.putLongForUin(this.feedActivity.getFeedPageName(), System.currentTimeMillis(), LoginData.getInstance().getUin());
  }
}
