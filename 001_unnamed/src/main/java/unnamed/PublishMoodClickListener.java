package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZoneVideoUtils;

import mqq.app.MobileQQ;

/**
 * The panel's video entry: launches the video component (the mood page in video mode where video
 * is not supported) and then hides the overlay.
 */
public class PublishMoodClickListener
  implements View.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public PublishMoodClickListener(QZoneFriendFeedActivity activity)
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
    // The activity is named by a string, so renaming the target class will not fail at compile
    // time.
    QZoneVideoUtils.launchVideoComponent(this.activity, "QZonePublishMoodActivity", new Object[0]);
    QZoneFriendFeedActivity.invokeHideOverlay(this.activity);
  }
}
