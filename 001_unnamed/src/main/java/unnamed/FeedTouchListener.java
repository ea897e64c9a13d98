package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

/**
 * Touch handler for the overlay area: any touch hides the overlay while the toolbar is visible.
 */
public class FeedTouchListener
  implements View.OnTouchListener
{
  final QZoneFriendFeedActivity activity;
  
  public FeedTouchListener(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // When the toolbar is hidden the touch is still consumed.
    if (QZoneFriendFeedActivity.getToolBar(this.activity).getVisibility() == View.VISIBLE) {
      QZoneFriendFeedActivity.invokeHideOverlay(this.activity);
    }
    // Always consumes the touch, so views underneath never receive it.
    return true;
  }
}
