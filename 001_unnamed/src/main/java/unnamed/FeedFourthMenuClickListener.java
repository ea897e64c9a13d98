/*
 * Popup-menu handler that logs each click and delegates it to the fourth-menu-item handling of the
 * activity's feed-operate logic, ignoring the clicked position and feed data.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.QZonePopupWindow;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedFourthMenuClickListener implements QZonePopupWindow.OnClickListener {
	final QZoneBaseFeedActivity activity;

	/**
	 * Only the activity reference is kept. The MobileQQ class name is read only when
	 * NotDoVerifyClasses.sForceLoadMobileQQ is set, and the result is discarded.
	 */
	public FeedFourthMenuClickListener(QZoneBaseFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onMenuItemClick(int position, BusinessFeedData feedData) {
		PreciseLogCat_raven.getInstance().log(this,
				"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyIB7VEzc5aveK+k8VPTFtPJvumuhZYDmyxoTluJ8u5o/9M1jAoOakLsqyPVAUkzSY3jkubIgxHJmYFiIUwt296t3Zk01VkFisN/hHOGlxpthTc0YD8PzBzxqOF9VLtAJ9c=");
		QZoneBaseFeedActivity.getFeedOperateLogic(this.activity).handleFourthMenuItem();
	}
}
