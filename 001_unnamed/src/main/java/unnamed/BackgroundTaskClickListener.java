/*
 * Click handler for a toolbar entry. It records the click for the page, opens the activity's
 * publish entry, hides the overlay, posts paster loading to the named background handler thread
 * and sends a click report. Loading therefore runs on that thread rather than inside the click
 * callback.
 */
package unnamed;

import android.view.View;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class BackgroundTaskClickListener
  implements View.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public BackgroundTaskClickListener(QZoneFriendFeedActivity activity)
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
    // The three arguments are passed through unchanged to openPublishEntry.
    this.activity.openPublishEntry(1, null, false, "toolBar");
    QZoneFriendFeedActivity.invokeHideOverlay(this.activity);
    // PasterLoadTask keeps a reference to this listener, but its work is only a static loader
    // call.
    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new PasterLoadTask(this));
    ClickReport.reportClick(4, "toolBar", new int[] { 309, 4, 1 });
  }
}
