/*
 * Popup-menu handler that passes the feed stored at construction and the clicked item index to the
 * activity's follow-click handling, with both trailing flags false.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class FeedReplyClickListener implements QZonePopupWindow.OnClickListener {
  final QZoneBaseFeedActivity activity;
  final BusinessFeedData feedData;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) {
    // Ignores the menu's data argument; this is the same call FeedCommentClickListener makes.
    activity.onFollowClick(null, feedData, which, false, false);
  }
  
  public FeedReplyClickListener(QZoneBaseFeedActivity activity, BusinessFeedData data) {
    this.activity = activity;
    this.feedData = data;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
