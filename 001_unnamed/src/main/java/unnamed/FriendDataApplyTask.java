/*
 * Runnable that, when run, puts the user info given at construction into the friend service's
 * cache.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

import mqq.app.MobileQQ;

public class FriendDataApplyTask
	implements Runnable
{
	final QzoneHomePageBaseActivity activity;
	final BusinessUserInfoData userInfo;

	public FriendDataApplyTask(QzoneHomePageBaseActivity activity, BusinessUserInfoData userInfo)
	{
		this.activity = activity;
		this.userInfo = userInfo;
		// When the flag is set, MobileQQ.class is referenced so that class gets loaded; the
		// returned name is thrown away.
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		QzoneFriendService localQzoneFriendService = QzoneFriendService.getInstance();
		// When no service instance comes back, the data is simply not cached.
		if (localQzoneFriendService != null) {
			localQzoneFriendService.cacheUserInfo(this.userInfo);
		}
	}
}
