/*
 * Runnable that hands a user info object to the activity of its UserInfoLoadTask through
 * setUserInfo. UserInfoLoadTask posts it to the activity's handler, so the apply runs on that
 * handler's thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;

import mqq.app.MobileQQ;

class UserInfoApplyTask
	implements Runnable
{
	final UserInfoLoadTask task;
	final BusinessUserInfoData userInfo;

	UserInfoApplyTask(UserInfoLoadTask paramUserInfoLoadTask, BusinessUserInfoData paramBusinessUserInfoData)
	{
		this.task = paramUserInfoLoadTask;
		this.userInfo = paramBusinessUserInfoData;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		this.task.activity.setUserInfo(this.userInfo);
	}
}
