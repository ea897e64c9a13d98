/*
 * Loads the floating-object data cached for the current account and passes it to the activity's
 * float item view. On first use it creates that view and queues its attachment. Missing or empty
 * data leaves the activity unchanged.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.floatobject.business.model.FloatCacheData;
import com.syteria.floatobject.ui.FloatItemView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FloatObjectLoadTask implements Runnable {
	final QZoneFriendFeedActivity activity;

	public FloatObjectLoadTask(QZoneFriendFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gH+PKBaZMxuLZCCsL3yaEka0YT0UtMWgiTMUbHKrspFDQ==");
		FloatCacheData data = QZoneCoverService.getInstance().getFloatCacheData(
						LoginData.getInstance().getUin());
		// Null data, a null vecView list and an empty list all return here, before any view is
		// created.
		if ((data == null) || (data.vecView == null)
				|| (data.vecView.size() == 0))
			return;
		// Only the first run creates the view, built with the application context, and posts
		// attach work to the activity's handler; later runs reuse that view and only call
		// initObjects again.
		if (QZoneFriendFeedActivity.getFloatItemView(activity) == null) {
			QZoneFriendFeedActivity.setFloatItemView(activity, new FloatItemView(
					BaseApplicationImpl.getContext()));
			activity.getHandler().post(new FloatViewAttachTask(new FloatCoverTask(activity)));
		}
		if (QZoneFriendFeedActivity.getFloatItemView(activity) != null)
            QZoneFriendFeedActivity.getFloatItemView(activity).initObjects(data, false);
	}
}
