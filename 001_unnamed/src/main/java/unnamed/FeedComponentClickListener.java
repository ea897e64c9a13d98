/*
 * Click handler for a feed component entry. It forwards the activity and the type fixed at
 * construction to the feed component service's onEntryClick, then hides the overlay. Last, it
 * sends a click report tagged with the logged-in account.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;

import cooperation.qzone.QZoneClickReport;

import mqq.app.MobileQQ;

public class FeedComponentClickListener
  implements View.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  final int type;
  
  public FeedComponentClickListener(QZoneFriendFeedActivity activity, int type)
  {
    this.activity = activity;
    this.type = type;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    FeedComponentProxy.INSTANCE.getServiceInterface().onEntryClick(this.activity, this.type);
    QZoneFriendFeedActivity.invokeHideOverlay(this.activity);
    // The report codes are set as strings ("5", "8", "1"). The uin is read at click time, so it
    // reflects whichever account is logged in at that moment.
    QZoneClickReport.ReportInfo reportInfo = new QZoneClickReport.ReportInfo();
    reportInfo.actionType = "5";
    reportInfo.subType = "8";
    reportInfo.extra = "1";
    reportInfo.uin = LoginData.getInstance().getUin();
    ClickReport.report(reportInfo, true);
  }
}
