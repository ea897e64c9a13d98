/*
 * Toggles a feed's favourite state from a popup menu. The current state picks action 3585 or 3586,
 * and each path sends a click report whose last code (4 or 5) marks which path ran.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class FavoriteMenuListener
  implements QZonePopupWindow.OnClickListener
{
  final QZoneBaseFeedActivity feedActivity;
  final BusinessFeedData feedData;

  public FavoriteMenuListener(QZoneBaseFeedActivity feedActivity, BusinessFeedData feedData)
  {
    this.feedActivity = feedActivity;
    this.feedData = feedData;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onMenuItemClick(int paramInt, BusinessFeedData paramBusinessFeedData)
  {
    // The state is looked up by the ugc key of the feed given at construction, while the action
    // and report below use the feed passed to this callback.
    if (!QzoneFavoriteService.getInstance().isFavorite(this.feedData.getFeedCommInfo().ugcKey))
    {
      // Not yet a favourite: runs action 3585 and reports 302/22/4. The activity is passed as both
      // of the last two arguments.
      QZoneFeedUtil.performAction(3585, paramBusinessFeedData, this.feedActivity.getHandler(), this.feedActivity, this.feedActivity);
      ClickReport.reportIntValues(paramBusinessFeedData.getUser().uin, Integer.toString(paramBusinessFeedData.getFeedCommInfo().appId), "", "", false, new int[] { 302, 22, 4 });
      return;
    }
    // Already a favourite: runs action 3586 and reports 302/22/5.
    QZoneFeedUtil.performAction(3586, paramBusinessFeedData, this.feedActivity.getHandler(), this.feedActivity, this.feedActivity);
    ClickReport.reportIntValues(paramBusinessFeedData.getUser().uin, Integer.toString(paramBusinessFeedData.getFeedCommInfo().appId), "", "", false, new int[] { 302, 22, 5 });
  }
}
