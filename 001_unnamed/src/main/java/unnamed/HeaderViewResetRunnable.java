/*
 * UI-thread follow-up posted by the alert refresh runnable. It rebuilds the header's navigator bar
 * by clearing its child views, rebinding it to the activity, and then refreshing its views and
 * unread state.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

class HeaderViewResetRunnable
  implements Runnable
{
  final HeaderAlertRefreshRunnable outer;

  HeaderViewResetRunnable(HeaderAlertRefreshRunnable outer)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.outer = outer;
  }
  
  @Override
  public void run()
  {
    // Views are removed first so the rebuild starts from an empty bar.
    QZoneFeedsHeader.getNavigatorBar(this.outer.header).removeAllViews();
    QZoneFeedsHeader.getNavigatorBar(this.outer.header).setParent(this.outer.header.activity);
    QZoneFeedsHeader.getNavigatorBar(this.outer.header).refreshViews();
    QZoneFeedsHeader.getNavigatorBar(this.outer.header).refreshUnread();
  }
}
