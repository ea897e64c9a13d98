/*
 * Reacts to an action sheet closing, in one of two modes fixed by the constructor. A feed-menu
 * sheet sends a click report. A photo sheet makes the activity detach its photos.
 */
package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.tencent.widget.ActionSheet;

import mqq.app.MobileQQ;

public class ActionSheetDismissListener
  implements ActionSheet.OnDismissListener
{
  final PhotoActivity photoActivity;

  /** The feed menu's sheet (FeedMenuClickListener): its closing is reported as 302, 7, 4. */
  final FeedMenuClickListener feedMenu;

  /**
   * Leaves photoActivity null; onDismiss never reaches it because feedMenu is non-null here.
   */
  public ActionSheetDismissListener(FeedMenuClickListener feedMenu)
  {
    this.photoActivity = null;
    this.feedMenu = feedMenu;
  }

  public ActionSheetDismissListener(PhotoActivity photoActivity)
  {
    this.photoActivity = photoActivity;
    this.feedMenu = null;
    // Only this constructor forces the MobileQQ class load; the feed-menu constructor skips it.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onDismiss()
  {
    // The feed-menu check runs first and returns, so the two modes never both run.
    if (this.feedMenu != null)
    {
      ClickReport.report(1, "getActiveFeeds", new int[]{302, 7, 4});
      return;
    }
    this.photoActivity.onDetachPhotos();
  }
}
