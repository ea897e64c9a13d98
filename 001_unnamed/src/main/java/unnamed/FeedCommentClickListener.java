/*
 * Popup-menu handler that forwards a click to the activity's follow-click handling for the feed
 * captured at construction, passing the menu item index and two false flags.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class FeedCommentClickListener implements QZonePopupWindow.OnClickListener {
  final QZoneBaseFeedActivity activity;
  final BusinessFeedData feedData;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) {
    // Uses the stored feedData and ignores the data argument, so the feed fixed in the constructor
    // wins over whatever the menu supplies.
    activity.onFollowClick(null, feedData, which, false, false);
  }
  
  public FeedCommentClickListener(QZoneBaseFeedActivity activity, BusinessFeedData data) {
    this.activity = activity;
    this.feedData = data;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
