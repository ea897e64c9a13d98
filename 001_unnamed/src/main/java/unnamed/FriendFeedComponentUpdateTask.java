/*
 * A Runnable that makes the same update call as the refresh task. It reads the feed activity's
 * element click listener through the adapter and hands it, with the stored context, to the proxy's
 * UI interface.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FriendFeedComponentUpdateTask
  implements Runnable
{
  final QZoneFriendFeedAdapter adapter;
  final Context context;

  public FriendFeedComponentUpdateTask(QZoneFriendFeedAdapter adapter, Context context)
  {
    this.adapter = adapter;
    this.context = context;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTTJRJyVai5hwzwylVPfc8JDQgkNQBgGEOsmqvXFSmcYhJJDpv2l96t54rwPz+MVS9");
    System.currentTimeMillis();
    // The adapter must still resolve to a feed activity when this runs, because
    // elementClickListener is read straight from the returned object.
    FeedComponentProxy.INSTANCE.getUiInterface().updateComponent(6, 4, this.context, QZoneFriendFeedAdapter.getFeedActivity(this.adapter).elementClickListener, false);
  }
}
