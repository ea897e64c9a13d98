/*
 * Popup-menu handler for the feed stored at construction. It opens the delete dialog when the
 * activity reports a network, and otherwise shows a fixed toast string instead.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class NetworkAwareFeedClickListener implements QZonePopupWindow.OnClickListener {
  final QZoneBaseFeedActivity activity;
  final BusinessFeedData feedData;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) {
    // Runs the same check as FeedItemClickListener's action 10 branch, but this path sends no
    // click report and ignores the menu's own data argument.
    if (!activity.isNetworkAvailable()) {			
      activity.showToast("\u7f51\u7edc\u65e0\u8fde\u63a5");
    }  else {  
      activity.showDeleteDialog(feedData);
    }
  }
  
  public NetworkAwareFeedClickListener(QZoneBaseFeedActivity activity, BusinessFeedData data) {
    this.activity = activity;
    this.feedData = data;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
