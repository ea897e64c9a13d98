/*
 * Opens a feed entry when its view is clicked. The list position fixed at construction goes to the
 * feed component service, then the activity's overlay is hidden, and a click report for the
 * current account is sent last.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentService;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.QZoneClickReport;

import mqq.app.MobileQQ;

public class FeedItemClickListener3 implements View.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  /**
   * The position is final and set once per listener, so a view that comes to show another row
   * needs a new listener, or a click opens the old position.
   */
  final int position;

  public FeedItemClickListener3( QZoneFriendFeedActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View v)
  {
    PreciseLogCat_raven.getInstance()
        .log(this,
        "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFT+0qEHkl/pObfF4klU+1Rwds6NYkABFjvLwsU13FY1a4YN+pCCOMNjgFvENk8kNDAQW9ycJcwVY=");
    
    IFeedComponentService iFeedComponentService = FeedComponentProxy.INSTANCE.getServiceInterface();
    iFeedComponentService.onEntryClick(activity, position);
    QZoneFriendFeedActivity.invokeHideOverlay(activity);
  
    // The report's action, subaction and reserve values are fixed strings, the same for every
    // entry clicked; only the uin changes with the logged-in account.
    QZoneClickReport.ReportInfo reportInfo =new QZoneClickReport.ReportInfo();
    reportInfo.actionType = "5";
    reportInfo.subactionType = "8";
    reportInfo.reserves = "1";
    reportInfo.uin = LoginData.getInstance().getUin();
    ClickReport.reportClick(reportInfo, true);
  
  
  }
}
