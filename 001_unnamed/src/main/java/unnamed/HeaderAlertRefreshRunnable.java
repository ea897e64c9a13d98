/*
 * Refreshes alerts through the alert service on whatever thread runs it, then posts a follow-up to
 * the activity's UI thread that rebuilds the header's navigator bar.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderAlertRefreshRunnable
  implements Runnable
{
  final QZoneFeedsHeader header;

  public HeaderAlertRefreshRunnable(QZoneFeedsHeader header)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
  }
  
  @Override
  public void run()
  {
    QZoneFeedAlertService.getInstance().refreshAlerts();
    this.header.activity.runOnUiThread(new HeaderViewResetRunnable(this));
  }
}
