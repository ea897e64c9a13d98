package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * The panel's 说说 entry: records the click, opens the mood page (refer shuoshuoPlus), hides the
 * overlay and sends a click report.
 */
public class ShuoshuoPlusClickListener
  implements View.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public ShuoshuoPlusClickListener(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.pageName, view);
    // The mood page opens before the overlay is hidden; the report codes are passed through exactly
    // as written.
    QZoneFriendFeedActivity.invokeShowTip(this.activity, "shuoshuoPlus", 21);
    QZoneFriendFeedActivity.invokeHideOverlay(this.activity);
    ClickReport.reportClick(311, "toolBar", new int[] { 309, 2, 1 });
  }
}
