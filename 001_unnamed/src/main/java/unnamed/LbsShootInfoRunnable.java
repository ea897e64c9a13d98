/*
 * Fetches the photo activity's shoot info and stores it on the activity, even when it is null. A
 * found value is sent to the location service under the current uin. Otherwise a location refresh
 * is posted to the UI thread through LbsRetryRunnable.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;

import cooperation.qzone.model.LocalImageShootInfo;

import mqq.app.MobileQQ;

public class LbsShootInfoRunnable implements Runnable
{

	final PhotoActivity activity;

	public LbsShootInfoRunnable(PhotoActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		LocalImageShootInfo shootInfo = PhotoActivity.getShootInfo(this.activity);
		this.activity.shootInfo = shootInfo;
		if(shootInfo != null)
			QZoneLbsService.getInstance().sendShootInfo(LoginData.getInstance().getUin(), 1000053, shootInfo, this.activity.getAppId(), 7);
		else
			this.activity.runOnUiThread(new LbsRetryRunnable(this));
	}
}
