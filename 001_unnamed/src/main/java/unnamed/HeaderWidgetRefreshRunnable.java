/*
 * Runnable form of the widget refresh. It checks the enabled state synchronously and, only when
 * the widget is enabled, requests widget data for the logged-in user with the header's first-load
 * flag; a disabled widget is left untouched rather than hidden.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderWidgetRefreshRunnable
  implements Runnable
{
  final QZoneFeedsHeader header;

  public HeaderWidgetRefreshRunnable(QZoneFeedsHeader header)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
  }
  
  @Override
  public void run()
  {
    if (QzoneWidgetService.isWidgetEnabled(this.header.activity, LoginData.getInstance().getUin()))
      QzoneWidgetService.getInstance().requestWidget(this.header.activity, LoginData.getInstance().getUin(), QZoneFeedsHeader.isFirstLoad(this.header), this.header.activity, this.header.activity.getHandler());
  }
}
