/*
 * Broadcast receiver that marks the feed activity's sign-in as submitted when an intent arrives
 * whose action is the exact string "SignInSbumited". Any other action leaves the activity
 * unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SignInSubmitReceiver extends BroadcastReceiver {
  final QZoneFriendFeedActivity activity;

  public SignInSubmitReceiver(QZoneFriendFeedActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHJCnmX" +
      "9YFCXnfDjricg6NWjwUlcGu0Y5E+u+KDlzSi2js2Ayo1CtVFo9oDB8XusLP4T6jIs3AGRC7CGq1gjpVH");

    // The comparison is exact and case-sensitive; getAction() returns null for an intent without
    // an action, and calling equals on it then throws NullPointerException.
    if (intent.getAction().equals("SignInSbumited"))
      QZoneFriendFeedActivity.setSignInSubmitted(this.activity, true);
  }
}
