/*
 * Handles a click on a feed push banner. The click is first passed to RDMEtraMsgCollector under
 * the BaseActivity simple name. If the top activity is QZoneFriendFeedActivity, the listener saves
 * that list's scroll position into its static fields and opens QZoneNewFriendFeedActivity from it.
 * The banner is hidden in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.component.banner.FeedPushBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.syteria.widget.QZonePullToRefreshListView;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class FeedPushFriendFeedClickListener
  implements View.OnClickListener
{
  final FeedPushBanner banner;

  public FeedPushFriendFeedClickListener(FeedPushBanner banner)
  {
    this.banner = banner;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    RDMEtraMsgCollector.getInstance().report(BaseActivity.class.getSimpleName(), view);
    Activity localActivity = BaseActivity.getTopActivity();
    // When there is no top activity, or it is a different screen, nothing is opened and only the
    // banner is hidden.
    if ((localActivity != null) && ((localActivity instanceof QZoneFriendFeedActivity)))
    {
      QZonePullToRefreshListView localQZonePullToRefreshListView = ((QZoneFriendFeedActivity)localActivity).getPullToRefreshListView();
      // Each level is checked for null. An empty list has no child 0, so the saved offset and
      // position keep their earlier values.
      if ((localQZonePullToRefreshListView != null) && (localQZonePullToRefreshListView.getRefreshableView() != null) && (localQZonePullToRefreshListView.getRefreshableView().getChildAt(0) != null))
      {
        // The offset is the first visible row's top in pixels, for example -40 when that row is
        // scrolled 40 px above the list top. Together with the position, it lets the list return
        // to the same row and offset.
        QZoneFriendFeedActivity.savedScrollOffset = localQZonePullToRefreshListView.getRefreshableView().getChildAt(0).getTop();
        QZoneFriendFeedActivity.savedScrollPosition = localQZonePullToRefreshListView.getRefreshableView().getFirstVisiblePosition();
      }
      // The new screen is started from the top activity itself, so by default it joins that
      // activity's task.
      localActivity.startActivity(new Intent(localActivity, QZoneNewFriendFeedActivity.class));
    }
    this.banner.hide();
  }
}
