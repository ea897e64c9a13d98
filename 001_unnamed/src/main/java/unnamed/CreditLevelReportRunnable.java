/*
 * When run, reports the credit level for the logged-in account's uin through the monitor
 * singleton. The uin is read at run time, so a change after construction is reflected.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.CreditLevelMonitor;

import mqq.app.MobileQQ;

public class CreditLevelReportRunnable implements Runnable
{

	final BaseActivity activity;

	public CreditLevelReportRunnable(BaseActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		CreditLevelMonitor.getInstance().reportLevel(com.syteria.common.account.LoginData.getInstance().getUin());
	}
}
