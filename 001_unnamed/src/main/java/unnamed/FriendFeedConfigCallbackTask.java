/*
 * A Runnable that tells the adapter's host activity an item was shown. It uses the view, position,
 * adapter and feed data held by a FriendFeedConfigCallback.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class FriendFeedConfigCallbackTask
  implements Runnable
{
  final FriendFeedConfigCallback callback;

  FriendFeedConfigCallbackTask(FriendFeedConfigCallback callback)
  {
    this.callback = callback;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTTJRJyVai5hzD9UJZMls1+SsbH0SA0IRFTjsNLZyx5q+FBeYYO9xvtQh2hL2cRChvTyuqnTeEqc4TUfxuVPuU5qHbXOndzQChLgaqgvCB91c4iKhkR47PKCa1OJyTeJut3Jh6BMcUkly7Y8CB7Gt324AKWxM5AEhYToudy+sP/ULDt7q3AaeKrEME9BR07t0rRN729F/SYnsuwhqtYI6VRw==");
    // The item count is read from the adapter when the task runs. So it matches the list at that
    // moment, not at the time the callback was built.
    QZoneFriendFeedAdapter.getHostActivity(this.callback.adapter).onItemShown(this.callback.view, this.callback.position, this.callback.adapter.getCount(), this.callback.data);
  }
}
