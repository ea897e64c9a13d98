/*
 * An async action, bound to the given Looper, that returns the current credit level from
 * CreditLevelMonitor inside its result. process delegates to execute.
 */
package unnamed;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.util.CreditLevelMonitor;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FriendFeedCreditLevelAction extends HdAsyncAction
{
  final QZoneFriendFeedActivity activity;

  public FriendFeedCreditLevelAction(QZoneFriendFeedActivity activity, Looper paramLooper)
  {
    super(paramLooper);
    this.activity = activity;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public AsyncResult process(Object paramObject)
  {
    return execute(paramObject);
  }

  @Override
  public HdAsyncResult execute(Object paramObject)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGuDIm0bEbSCUoOB7+m2PUB1TnqSZWmt/Z3oIb7UROChxZLNFgccUg/UP1Ct0WPQl8RnQyMlPqE4w==");
    // Unlike the banner action, this result is built with true and carries a payload. For example,
    // a level of 3 arrives as Integer.valueOf(3) for whoever consumes the result.
    return makeResult(true, Integer.valueOf(CreditLevelMonitor.getCurrentLevel()));
  }
}
