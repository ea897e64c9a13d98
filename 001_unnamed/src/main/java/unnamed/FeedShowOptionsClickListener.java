/*
 * Popup-menu handler that, on a click, logs it and sets the enabled flag of the activity's
 * feed-operate logic to true. It is the counterpart of FeedHideOptionsClickListener, which passes
 * false.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedShowOptionsClickListener implements
		QZonePopupWindow.OnClickListener {
	final QZoneBaseFeedActivity activity;

	/**
	 * The listener keeps only the activity; the feed-operate logic is looked up from it again on
	 * every click.
	 */
	public FeedShowOptionsClickListener(QZoneBaseFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onMenuItemClick(int position, BusinessFeedData feedData) {
		PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyIB7VEzc5aveK+k8VPTFtPJvumuhZYDmyxoTluJ8u5o/9M1jAoOakLsqyPVAUkzSY3jkubIgxHJmYFiIUwt296t3Zk01VkFisN/hHOGlxpthTc0YD8PzBzx7Iba9PE6TZM=");
		QZoneBaseFeedActivity.getFeedOperateLogic(this.activity).setEnabledFlag(true);
	}
}
