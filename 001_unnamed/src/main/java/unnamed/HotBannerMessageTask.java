/*
 * Runnable that passes one captured android.os.Message to the HotBannerManager instance for the
 * activity when run. Storing both at construction lets the message be handled later, on whichever
 * thread runs the task.
 */
package unnamed;

import android.os.Message;

import com.syteria.component.banner.manager.HotBannerManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HotBannerMessageTask implements Runnable {
  final QZoneFriendFeedActivity activity;
  final Message message;

  public HotBannerMessageTask(QZoneFriendFeedActivity activity, Message message) {
    this.activity = activity;
    this.message = message;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gG/gsz2" +
      "zMifrZy7CB4rpHgN+7mTS9w2jPsdv/wHh3f2msxRscquykUN");

    // The manager is looked up with the activity each time the task runs; the Message fields are
    // read only then, not when the task was built.
    HotBannerManager.getInstance(this.activity).handleMessage(this.message);
  }
}
