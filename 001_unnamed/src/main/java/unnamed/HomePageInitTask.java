/*
 * Runs the home page's setup steps in a fixed order. The header refresh, fire cracker init, load
 * state, reports and recommendations run on the calling thread. Sign-in receiver registration is
 * posted to a handler thread, and so is the photo guide date save, but only for the logged-in
 * user's own page.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import com.tencent.mobileqq.utils.PerformanceReportUtils;

import mqq.app.MobileQQ;

public class HomePageInitTask
	implements Runnable
{
	final QzoneHomePageBaseActivity activity;

	public HomePageInitTask(QzoneHomePageBaseActivity activity)
	{
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		// Refreshes the header panel (cover, widgets, red-dot switcher) before the rest of setup runs.
		if (this.activity.headerPanel != null) {
			this.activity.headerPanel.onRefresh();
		}
		this.activity.initFireCracker();
		// Posted rather than run inline, so registration happens on the named handler thread while
		// this method carries on.
		QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new HomePageDelayedInitTask(this));
		this.activity.setLoadState(this.activity.getTitleBarBackgroundHeight());
		this.activity.reportCombinedEditionClick();
		// The enter date is saved only when the host uin equals the logged-in uin, that is on the
		// user's own page.
		if (this.activity.hostUin == LoginData.getInstance().getUin()) {
			QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new PhotoGuideDateSaveTask(this));
		}
		this.activity.showRecommendFriends();
		PerformanceReportUtils.report(this.activity.getIntent(), 6, LoginData.getInstance().getAccount());
	}
}
