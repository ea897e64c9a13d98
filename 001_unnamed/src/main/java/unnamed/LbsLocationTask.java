/*
 * Requests a location from the LBS service only when bit 0x2 of QzoneLbsConfig's locate flags is
 * set; otherwise it does nothing.
 */
package unnamed;

import cooperation.qzone.QzoneLbsConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.lbsv2.business.QZoneLbsService;

import mqq.app.MobileQQ;

public class LbsLocationTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public LbsLocationTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // Flags 3 (binary 11) give 3 & 2 = 2 > 0, so a request is made; flags 1 give 0, so it is
    // skipped.
    if ((QzoneLbsConfig.getLocateFlags() & 0x2) > 0) {
      QZoneLbsService.getInstance().requestLocation(100209);
    }
  }
}
