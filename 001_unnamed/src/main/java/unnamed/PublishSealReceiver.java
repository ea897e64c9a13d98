/*
 * Closes the activity held by the given ActivityStackControlBroadcast when a broadcast with the
 * seal-post-succeeded action arrives, and ignores every other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.util.broadcast.ActivityStackControlBroadcast;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PublishSealReceiver
  extends BroadcastReceiver
{
  final ActivityStackControlBroadcast broadcast;
  
  public PublishSealReceiver(ActivityStackControlBroadcast activitystackcontrolbroadcast)
  {
    broadcast = activitystackcontrolbroadcast;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVkiKTs5wPoPwItScxHGrjSHXQsDCdbJmZ2yrc2uoC4P+6c74kJuuB/tSmSCJRz9ec4R6LggA0cFLHU3yKGDL8FgAR7GCQtRUAoiGU4gTJjbcJkgc+MM7eIzxgvh1cPmbovkBzWBafg+ZKjFS7WKIK3nivA/P4xVL0=", 1);
    // The action string is compared exactly, so any other action leaves the activity open.
    if (intent.getAction().equals("com.syteria.signin.ui.activity.QZonePublishSealActivity.POST_SEAL_SUCCEED"))
    {
      broadcast.activity.finish();
      // Called right after finish so that the close plays these two enter and exit animation
      // resources instead of the default transition.
      broadcast.activity.overridePendingTransition(2130968589, 2130968590);
    }
  }
}
