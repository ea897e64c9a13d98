/*
 * A Runnable that asks the feed component UI interface from FeedComponentProxy to update a
 * component when it runs. It passes the stored context and the element click listener of the feed
 * activity, which it reaches through the stored adapter.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FriendFeedComponentRefreshTask
  implements Runnable
{
  final QZoneFriendFeedAdapter adapter;
  final Context context;

  public FriendFeedComponentRefreshTask(QZoneFriendFeedAdapter adapter, Context context)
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
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTTJRJyVai5hzeH78dVjynB5OnG9EsaIOh5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10enMDOPgEbvind0OUPFL20yQGRwmSI8/BFw==");
    // The activity is looked up when the task runs, not in the constructor. So the listener passed
    // is whatever the adapter's activity holds at that moment.
    FeedComponentProxy.INSTANCE.getUiInterface().updateComponent(6, 4, this.context, QZoneFriendFeedAdapter.getFeedActivity(this.adapter).elementClickListener, false);
  }
}
