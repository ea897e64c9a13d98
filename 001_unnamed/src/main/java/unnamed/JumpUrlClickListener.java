/*
 * Click handler that records the click, hides the overlay, opens the jump URL through
 * QZoneJumpUrlManager using the activity, and sends a toolbar click report.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.util.jump.QZoneJumpUrlManager;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class JumpUrlClickListener
  implements View.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public JumpUrlClickListener(QZoneFriendFeedActivity activity)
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
    QZoneFriendFeedActivity.invokeHideOverlay(this.activity);
    QZoneJumpUrlManager.openJumpUrl(this.activity);
    // The action code and code array are passed to the report unchanged.
    ClickReport.reportClick(311, "toolBar", new int[] { 309, 9, 0 });
  }
}
