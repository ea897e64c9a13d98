package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

/**
 * Long-click handler on the publish camera entry that opens the photo publisher, sends a report
 * and consumes the event.
 */
public class PublishCameraLongClickListener
  implements View.OnLongClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public PublishCameraLongClickListener(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    QZoneFriendFeedActivity.invokeShowBanner(this.activity, "shuoshuoPluscamera", 25);
    ClickReport.reportClick(311, "publishmood", new int[] { 309, 32, 0 });
    // Returning true stops a click from also firing after the long press.
    return true;
  }
}
