/*
 * Click handler for action-sheet buttons. It closes the sheet, reads the feed, action type and app
 * id from tags on the clicked view, runs the matching feed action and then sends a click report.
 * The action-type tag is the one that FavoriteButtonSetRunnable and UnfavoriteButtonSetRunnable
 * rewrite, so a favorite button switches between codes 34 and 17.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.JumpDetailUtil;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class FeedItemClickListener implements View.OnClickListener {
  final QZoneBaseFeedActivity activity;
  
  
  @Override
  public void onClick(View view) {
    // The sheet is dismissed first, so it closes even when the action type turns out to be
    // unknown.
    QZoneFeedUtil.dismissDialog(activity.actionSheetDialog);
    BusinessFeedData feedData = (BusinessFeedData)view.getTag(2131362299);
    // Unboxing throws if either integer tag is missing from the view.
    int actionType = (Integer)view.getTag(2131362300);
    int appId = (Integer)view.getTag(2131362301);
    int reportType = 0;
    // Each handled branch sets reportType. For example, action 17 calls operateFavorite with 3585
    // and reports 4, while action 34 uses 3586 and reports 5.
    switch (actionType) {
    case 1:
      QZoneFeedUtil.forwardFeed(feedData, BaseApplication.getContext(), activity);
      reportType = 3;
      break;
    case 21:
      QZoneFeedUtil.reportFeed(feedData, activity);
      reportType = 7;
      break;
    case 17:
      QZoneFeedUtil.operateFavorite(3585, feedData, activity.getHandler(), activity, activity);
      reportType = 4;
      break;
    case 34:
      QZoneFeedUtil.operateFavorite(3586, feedData, activity.getHandler(), activity, activity);
      reportType = 5;
      break;
    case 10:
      if (!activity.isNetworkAvailable()) {
        this.activity.showToast("\u7f51\u7edc\u65e0\u8fde\u63a5");
        // Returns before the report, so no click is logged when the delete is refused for lack of
        // network.
        return;
      } else {  
        activity.showDeleteDialog(feedData);
      }
      reportType = 6;
      break;
    case 0:
      JumpDetailUtil.jumpToDetail(activity, feedData,  activity.isClickHandling(), appId, 0L);
      reportType = 2;
      break;
    // Unknown action types skip the report entirely.
    default:
      return;
    }
    
    // The int array holds the fixed values 302 and 22 followed by the reportType chosen in the
    // branch above.
    ClickReport.reportIntValues(
        feedData.getUser().uin, 
        Integer.toString(feedData.getFeedCommInfo().appId), 
        "", 
        "", 
        false, 
        new int[] { 302, 22, reportType } );
  }
  
  public FeedItemClickListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
}
