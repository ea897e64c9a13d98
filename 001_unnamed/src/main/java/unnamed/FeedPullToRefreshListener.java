/*
 * Relays each pull-to-refresh event from the list view to the matching method on the owning
 * activity, adding one step of its own on refresh.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

public class FeedPullToRefreshListener
  implements QZonePullToRefreshListView.OnRefreshListener
{
  final QZoneBaseFeedActivity activity;

  public FeedPullToRefreshListener(QZoneBaseFeedActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onHideProgress()
  {
    this.activity.hideProgress();
  }

  @Override
  public void onRefresh()
  {
    // The activity's refresh is requested first, and only after that call returns are all audio
    // bubble players stopped.
    this.activity.tryRefresh();
    AudioFeedBubble.stopAllPlayers();
  }

  @Override
  public void onUpdateLastTime()
  {
    // Calls setLastUpdateTime with an empty long array, so no time value is passed in.
    this.activity.setLastUpdateTime(new long[0]);
  }

  @Override
  public void onLoadMore()
  {
    this.activity.tryGetMore();
  }

  @Override
  public void onPostInit()
  {
    this.activity.onPostInit();
  }
}
