/*
 * Popup-menu handler for closing a function-guide feed. For a non-null feed it reports a write
 * operation with the guide type when a guide cell exists. It shows the function guide with a
 * close-specific key when the feed is a guide feed, then dispatches event 38 with the feed key. A
 * null feed makes the click a no-op.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class FunctionGuideCloseListener implements QZonePopupWindow.OnClickListener {
  final QZoneBaseFeedActivity activity;
  
  
  @Override
  public void onMenuItemClick(int which, BusinessFeedData data) { 
    if (data != null) {
      Map<String, String> reportData = new HashMap<String, String>();
      if (data.getCellFunctionGuide() != null) {
        reportData.put("guiding_type", String.valueOf(data.getCellFunctionGuide().guiding_type));
      }
      // The 1L second argument marks a close; FunctionGuideNeverShowListener sends 2L and leaves
      // the rest unchanged.
      QZoneWriteOperationService.getInstance().reportOperation(1, 1L, 1, reportData);
      if (data.getFeedCommInfo().isFunctionGuideFeed()) {
        activity.showFunctionGuide(data.getCellFunctionGuide(), "report_drop_down_menu_close_feeds");
      }
      // The event is dispatched even when the feed is not a guide feed.
      EventCenter.getInstance().dispatch("WriteOperation", 38, new Object[]{data.getFeedCommInfo().feedKey});
    }
  }
  
  public FunctionGuideCloseListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
