/*
 * Long-click listener that does nothing and returns false. The event stays unconsumed, so Android
 * continues with its default long-click handling, such as showing a context menu if the view has
 * one.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class FeedLongClickNoOpListener
  implements View.OnLongClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public FeedLongClickNoOpListener(QZoneFriendFeedActivity activity)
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
    return false;
  }
}
