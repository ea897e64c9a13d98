/*
 * Popup-menu click handler that closes the menu through the feed-operation logic of the stored
 * activity. It does not read the item index or the feed data arguments.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class DismissMenuClickListener implements QZonePopupWindow.OnClickListener {
  final QZoneBaseFeedActivity activity;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) {
    // The logic object is looked up through the static accessor on each click rather than kept in
    // a field.
    QZoneBaseFeedActivity.getFeedOperateLogic(activity).closeMenu();
  }
  
  public DismissMenuClickListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
