/*
 * Popup-menu handler that, on a click, logs it and sets the enabled flag of the activity's
 * feed-operate logic to false; FeedShowOptionsClickListener does the same with true.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedHideOptionsClickListener implements
		QZonePopupWindow.OnClickListener {
	final QZoneBaseFeedActivity activity;

	public FeedHideOptionsClickListener(QZoneBaseFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onMenuItemClick(int position, BusinessFeedData feedData) {
		PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyIB7VEzc5aveK+k8VPTFtPJvumuhZYDmyxoTluJ8u5o/9M1jAoOakLsqyPVAUkzSY3jkubIgxHJmYFiIUwt296t3Zk01VkFisN/hHOGlxpthTc0YD8PzBzxfQERvWvZekw=");
		// The argument is fixed, so the call does not depend on which item position or feed data
		// arrives.
		QZoneBaseFeedActivity.getFeedOperateLogic(this.activity).setEnabledFlag(false);
	}
}
