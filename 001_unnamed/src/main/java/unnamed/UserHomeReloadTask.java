/*
 * Calls doRefresh2 on the user home activity when run, unless it is finishing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

import mqq.app.MobileQQ;

public class UserHomeReloadTask implements Runnable
{
  final QZoneUserHomeActivity activity;

  public UserHomeReloadTask(QZoneUserHomeActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  @Override
  public void run(){
    // The check stops a delayed run from refreshing a page that is already closing.
    if (!activity.isFinishing()){
      activity.doRefresh2();
    }
  }
}
