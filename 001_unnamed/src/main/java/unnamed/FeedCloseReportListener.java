/*
 * Popup-menu handler that first hides the clicked feed through the activity's feed-operation
 * logic. Only when the activity has a feed service whose mode is 0 does it then record a close
 * action for that feed, stamped with the current time.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.module.feedcomponent.actionreport.control.FeedActionRecorder;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class FeedCloseReportListener implements QZonePopupWindow.OnClickListener {
  final QZoneBaseFeedActivity activity;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) { 
    QZoneBaseFeedActivity.getFeedOperateLogic(activity).hideFeed();
    QZoneBaseFeedService baseFeedService = activity.getBaseFeedService();
    // The null check guards the static mode lookup. With no service, or with any nonzero mode, the
    // feed is still hidden but nothing is recorded.
    if (baseFeedService != null && QZoneBaseFeedService.getModeOf(baseFeedService) == 0) {
      // Action code 52 and the other fixed arguments go to the recorder unchanged, together with
      // the clicked data, not a stored feed.
      FeedActionRecorder.getInstance().addAction(data, 0, System.currentTimeMillis(), 52, 1, 0, false);
    }
  }
  
  public FeedCloseReportListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
