/*
 * Runnable that stops the helper's current location request. It then dispatches the result,
 * passing the milliseconds elapsed since the helper's last locate time.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.location.SosoLocationHelper;

import mqq.app.MobileQQ;

public class LocationRetryTask
  implements Runnable
{
  final SosoLocationHelper helper;
  
  public LocationRetryTask(SosoLocationHelper helper)
  {
    this.helper = helper;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    this.helper.stopLocation();
    SosoLocationHelper.callDispatchResult(this.helper, System.currentTimeMillis() - SosoLocationHelper.getLastLocateTime(this.helper));
  }
}
