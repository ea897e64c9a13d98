/*
 * Popup-menu click handler that clears the feed through the feed-operation logic of the activity
 * it was built with. It does not read the menu item index or the clicked feed data.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class ClearFeedListener implements QZonePopupWindow.OnClickListener {
  /**
   * Set once in the constructor; each click fetches this activity's feed-operation logic again
   * instead of caching it.
   */
  final QZoneBaseFeedActivity activity;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) {
    QZoneBaseFeedActivity.getFeedOperateLogic(activity).clearFeed();
  }
  
  public ClearFeedListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
