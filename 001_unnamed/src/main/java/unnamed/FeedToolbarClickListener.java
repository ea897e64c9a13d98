/*
 * Click handler that records the click under the activity's page name, then calls toggleToolBar.
 * Unlike the other entry listeners here, it neither hides the overlay nor sends a click report.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class FeedToolbarClickListener
  implements View.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public FeedToolbarClickListener(QZoneFriendFeedActivity activity)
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
    this.activity.toggleToolBar();
  }
}
