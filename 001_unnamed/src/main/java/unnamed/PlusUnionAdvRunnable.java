/*
 * When run, checks the cached ad info. A missing or expired cache triggers a new request for the
 * current uin. A fresh entry is applied as the activity's hint only if isCurrentTimeValid accepts
 * the time; otherwise nothing happens. One timestamp serves both checks, so they agree.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.business.model.QBossAdvInfo;

import mqq.app.MobileQQ;

public class PlusUnionAdvRunnable implements Runnable
{

	final PhotoActivity activity;

	public PlusUnionAdvRunnable(PhotoActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		QBossAdvInfo info = QzonePlusUnionService.getInstance().getAdvInfo();
		long now = System.currentTimeMillis();
		if((info == null) || (info.isCacheExpired(now)))
			QzonePlusUnionService.getInstance().requestAdv(LoginData.getInstance().getUin());
		else if(info.isCurrentTimeValid(now))
			this.activity.applyAdvHint(info);
	}
}
