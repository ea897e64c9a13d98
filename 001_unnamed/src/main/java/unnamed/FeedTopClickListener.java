/*
 * Popup-menu handler that changes a feed's top state through the detail service. A null feed does
 * nothing, and with no network only a toast appears. A feed already marked top, or any VIP login,
 * goes to changeTopFeed with the activity's handler; every other case opens a confirmation dialog
 * instead.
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
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class FeedTopClickListener implements QZonePopupWindow.OnClickListener {
	final QZoneBaseFeedActivity activity;

	public FeedTopClickListener(QZoneBaseFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onMenuItemClick(int position, BusinessFeedData feedData) {
		PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyIB7VEzc5aveK+k8VPTFtPJvumuhZYDmyxoTluJ8u5o/9M1jAoOakLsqyPVAUkzSY3jkubIgxHJmfvnwYfwlD/J/Jkgrv82BJvxoQw07/XSam7PkD/ranxcr6XNer0X+/TEAWDMRIuiJU9K2LnlN91Pg6wTezScnoJSPfzMF7SoQ9M1jAoOakLsqyPVAUkzSY2eK8D8/jFUvQ==");
		if (feedData != null) {
			// Offline only the toast is shown.
			if (!NetworkState.isNetworkConnected()) {
				this.activity.showToast(this.activity
						.getString(2131369019));
				return;
			}
			if ((feedData.getFeedCommInfo().isTopFeed())
					|| (LoginData.getInstance().isVip())) {
				// The id defaults to feedsId. feedsType 0 switches it to feedKey, type 2 sets
				// feedsId again, and any other type, say 1, keeps the feedsId default.
				String feedsid = feedData.getFeedCommInfo().feedsId;
				if (0 == feedData.getFeedCommInfo().feedsType) {
					feedsid = feedData.getFeedCommInfo().feedKey;
				} else if (2 == feedData.getFeedCommInfo().feedsType) {
					feedsid = feedData.getFeedCommInfo().feedsId;
				}
				// The current isTopFeed value is passed along with the type, so the service
				// receives the feed's present state.
				QZoneDetailService.getInstance().changeTopFeed(
						feedsid,
						feedData.getFeedCommInfo().isTopFeed(),
						feedData.getFeedCommInfo().feedsType,
						this.activity.getHandler());
			} else {
				// A non-top feed under a non-VIP login gets a dialog built from three string
				// resources, whose listener chain wraps this activity.
				new QZoneDialogUtil()
						.createDialog(
								this.activity.getBaseContext(),
								230,
								null,
								this.activity.getString(2131367163),
								this.activity.getString(2131367164),
								this.activity.getString(2131367248),
								new TopFeedDialogListener(new FeedPopupMenuListener(this.activity)),
								null);
			}
		}
	}
}
