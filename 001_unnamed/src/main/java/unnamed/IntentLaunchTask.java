/*
 * Runnable that launches a captured Intent from the feed activity for a result. The result comes
 * back to that same activity tagged with request code 102.
 */
package unnamed;

import android.content.Intent;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class IntentLaunchTask implements Runnable {
  final QZoneFriendFeedActivity activity;
  final Intent intent;

  public IntentLaunchTask(QZoneFriendFeedActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJR" +
      "nU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTu" +
      "TL+bQck2gFjPw5ItN/3L+2d3wgWuyG2Z" +
      "Iwd4+bgxjRHunoQZHLHLUT9j8u13OuGgt" +
      "zlnqHSEG6Vag+KXhH+SAZHCZIjz8EX");

    // Request code 102 is the tag the returned result carries; changing it here means the
    // activity's result handling has to change to match.
    this.activity.startActivityForResult(this.intent, 102);
  }
}
