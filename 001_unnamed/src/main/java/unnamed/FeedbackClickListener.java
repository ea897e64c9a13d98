/*
 * Popup-menu handler that forwards a click to the activity's element-click listener as a FEEDBACK
 * element, passing along the menu item index.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class FeedbackClickListener implements QZonePopupWindow.OnClickListener {
  final QZoneBaseFeedActivity activity;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) {
    // When the listener field is unset the click is dropped silently. Otherwise the view and last
    // arguments are passed as null.
    if (activity.elementClickListener != null) {
      activity.elementClickListener.onElementClick(null, FeedElement.FEEDBACK, which, null);
    }
  }
  
  public FeedbackClickListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
