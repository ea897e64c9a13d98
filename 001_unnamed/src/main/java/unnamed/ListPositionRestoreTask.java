/*
 * Scrolls the activity's list to the saved static position and pixel offset via
 * setSelectionFromTop, then zeroes both.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class ListPositionRestoreTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public ListPositionRestoreTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    QZoneFriendFeedActivity.getListView(this.activity).getRefreshableView().setSelectionFromTop(QZoneFriendFeedActivity.savedScrollPosition, QZoneFriendFeedActivity.savedScrollOffset);
    // Both fields are static and shared by all activity instances. After clearing, a later run
    // without a fresh save scrolls to position 0, offset 0.
    QZoneFriendFeedActivity.savedScrollPosition = 0;
    QZoneFriendFeedActivity.savedScrollOffset = 0;
  }
}
