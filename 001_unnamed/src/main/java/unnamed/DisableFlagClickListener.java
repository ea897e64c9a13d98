/*
 * Popup-menu click handler that sets the enabled flag of the activity's feed-operation logic to
 * false, whatever item index or feed data the menu passes in.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class DisableFlagClickListener implements QZonePopupWindow.OnClickListener {
  final QZoneBaseFeedActivity activity;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) {
    // Passing false is the only difference from EnableFlagClickListener, which calls the same
    // setter with true.
    QZoneBaseFeedActivity.getFeedOperateLogic(activity).setEnabledFlag(false);
  }
  
  public DisableFlagClickListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
