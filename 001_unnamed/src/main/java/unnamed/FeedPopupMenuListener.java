/*
 * Handles the pin-to-top menu item. A null feed does nothing, and being offline shows a toast.
 * Otherwise the code either asks the detail service to change the feed's top state, or, for a feed
 * not on top and a non-VIP user, shows a dialog whose positive button is handled by
 * TopFeedDialogListener.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class FeedPopupMenuListener
  implements QZonePopupWindow.OnClickListener
{
  final QZoneBaseFeedActivity feedActivity;

  public FeedPopupMenuListener(QZoneBaseFeedActivity feedActivity)
  {
    this.feedActivity = feedActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onMenuItemClick(int paramInt, BusinessFeedData paramBusinessFeedData)
  {
    if (paramBusinessFeedData == null)
      return;
    // Offline: shows a toast from a string resource and sends no request.
    if (!NetworkState.isNetworkConnected())
    {
      this.feedActivity.showToast(this.feedActivity.getString(2131566522));
      return;
    }
    // A VIP may pin or unpin any feed; a non-VIP reaches the service only for a feed already on
    // top.
    if ((paramBusinessFeedData.getFeedCommInfo().isTopFeed()) || (LoginData.getInstance().isVip()))
    {
      String str2 = paramBusinessFeedData.getFeedCommInfo().feedsId;
      // The ID depends on feedsType. Type 0 uses feedKey; type 2 and every other type use feedsId.
      // For example, type 0 with feedKey "k1" sends "k1".
      if (paramBusinessFeedData.getFeedCommInfo().feedsType == 0)
        str2 = paramBusinessFeedData.getFeedCommInfo().feedKey;
      else if (2 == paramBusinessFeedData.getFeedCommInfo().feedsType)
        str2 = paramBusinessFeedData.getFeedCommInfo().feedsId;
      // Sends the ID, the feed's current top state and its type, and hands the service the
      // activity's handler.
      QZoneDetailService.getInstance().changeTopFeed(str2, paramBusinessFeedData.getFeedCommInfo().isTopFeed(), paramBusinessFeedData.getFeedCommInfo().feedsType, this.feedActivity.getHandler());
      return;
    }
    QZoneDialogUtil localQZoneDialogUtil = new QZoneDialogUtil();
    // The dialog's texts come from three string resources; only the positive-button listener is
    // set, the other is null.
    localQZoneDialogUtil.createDialog(this.feedActivity.getBaseContext(), 230, null, this.feedActivity.getString(2131564638), this.feedActivity.getString(2131564639), this.feedActivity.getString(2131564724), new TopFeedDialogListener(this), null);
  }
}
