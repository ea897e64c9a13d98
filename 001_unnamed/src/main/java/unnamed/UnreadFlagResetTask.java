/*
 * Runnable that stores false under the qzone_start key of the QZONE_UNREAD group in
 * LocalMultiProcConfig. Each run writes the same value, so running it more than once gives the
 * same stored result as running it once.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class UnreadFlagResetTask implements Runnable {
  final QZoneFriendFeedActivity activity;

  public UnreadFlagResetTask(QZoneFriendFeedActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHVKgOqQJrMbq" +
      "jYRJuMAuRt51UOpVJfwo5dVCTIs3Gj+4CHWMThP0/o51UOpVJfwo61TBaAxQXw2PN890YY3TJVwcuWvDZNygcuwh" +
      "qtYI6VRw==");

    LocalMultiProcConfig.putBoolean("QZONE_UNREAD", "qzone_start", false);
  }
}
