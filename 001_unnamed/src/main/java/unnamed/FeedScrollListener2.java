/*
 * Relays scroll-offset changes from the pull-to-refresh list to the activity's
 * onScrollRangeChanged.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

public class FeedScrollListener2
  implements QZonePullToRefreshListView.OnScrollChangedListener
{
  final QZoneBaseFeedActivity activity;

  public FeedScrollListener2(QZoneBaseFeedActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY)
  {
    // Passes the new and old x and y offsets unchanged and in the same order they arrive.
    this.activity.onScrollRangeChanged(scrollX, scrollY, oldScrollX, oldScrollY);
  }
}
