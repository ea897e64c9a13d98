/*
 * Long-click listener that only returns true. This tells Android the event was consumed, so no
 * context menu or other default long-click handling runs for the view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class FeedLongClickListener
  implements View.OnLongClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public FeedLongClickListener(QZoneFriendFeedActivity activity)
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
    return true;
  }
}
