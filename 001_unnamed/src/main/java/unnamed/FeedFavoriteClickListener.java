/*
 * Popup-menu handler that toggles a feed's favorite state. It asks the favorite service whether
 * the feed's ugc key is already saved, sends the matching feed operation through the activity's
 * handler, and reports the click with ClickReport.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedFavoriteClickListener implements
		QZonePopupWindow.OnClickListener {
	final QZoneBaseFeedActivity activity;
	final BusinessFeedData feedData;

	public FeedFavoriteClickListener(QZoneBaseFeedActivity activity, BusinessFeedData feedData) {
		this.activity = activity;
		this.feedData = feedData;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onMenuItemClick(int position, BusinessFeedData feedData) {
		PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyIB7VEzc5aveK+k8VPTFtPJvumuhZYDmyxoTluJ8u5o/9M1jAoOakLsqyPVAUkzSY3jkubIgxHJmYFiIUwt296t3Zk01VkFisN/hHOGlxpthTc0YD8PzBzxMhvfVq4MhjE=");
		// The lookup uses the feedData captured at construction, while the operation and the
		// report below use the feedData passed to this call.
		if (!QzoneFavoriteService.getInstance().isFavorite(this.feedData.getFeedCommInfo().ugcKey)) {
			// For a feed that is not yet a favorite, operation code 3585 is sent, with the
			// activity passed as both trailing arguments.
			QZoneFeedUtil.operateFeed(3585, feedData, this.activity.getHandler(), this.activity,
					this.activity);
			ClickReport.reportIntValues(feedData.getUser().uin,
					Integer.toString(feedData.getFeedCommInfo().appId), "", "",
					false, new int[]{302, 22, 4});
		} else {
			// For a feed that is already a favorite, code 3586 is sent and the report's last int
			// becomes 5 instead of 4; these are the only differences between the two branches.
			QZoneFeedUtil.operateFeed(3586, feedData, this.activity.getHandler(), this.activity,
					this.activity);
			ClickReport.reportIntValues(feedData.getUser().uin,
					Integer.toString(feedData.getFeedCommInfo().appId), "", "",
					false, new int[]{302, 22, 5});
		}
	}
}
