package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

import mqq.app.MobileQQ;

/**
 * Loads the host user's info on the calling thread, then hands the result to the activity's
 * handler.
 */
public class UserInfoLoadTask
	implements Runnable
{
	final QzoneHomePageBaseActivity activity;

	public UserInfoLoadTask(QzoneHomePageBaseActivity activity)
	{
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		BusinessUserInfoData localBusinessUserInfoData = QzoneFriendService.getInstance().getCachedUserInfo(this.activity.hostUin);
		// Both come from the local cache. The user info is applied on the handler's thread, not here;
		// feeds reload without waiting for it.
		this.activity.getHandler().post(new UserInfoApplyTask(this, localBusinessUserInfoData));
		this.activity.getFeedService().loadCache();
		// Host uin is reset to 0 only after the load and reload have used it.
		QzoneHomePageBaseActivity.setHostUin(this.activity, 0L);
	}
}
