/*
 * A menu item that asks the activity's feed-operation logic to dislike a feed. The item index and
 * feed data passed in are ignored, so the logic object alone decides which feed is affected.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class FeedMenuItemDListener
  implements QZonePopupWindow.OnClickListener
{
  final QZoneBaseFeedActivity feedActivity;

  public FeedMenuItemDListener(QZoneBaseFeedActivity feedActivity)
  {
    this.feedActivity = feedActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onMenuItemClick(int which, BusinessFeedData data)
  {
    QZoneBaseFeedActivity.getFeedOperateLogic(this.feedActivity).dislikeFeed();
  }
}
