/*
 * The spring listener schedules this five seconds after the guide animation comes to rest. It logs
 * whether the guide was entering or exiting and whether its view is still visible, then asks the
 * activity to hide the guide.
 */
package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import android.view.View;

class ArrangeGuideHideRunnable implements Runnable
{

	final ArrangeGuideSpringListener springListener;

	ArrangeGuideHideRunnable(ArrangeGuideSpringListener springListener)
	{
		this.springListener = springListener;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		PhotoActivity.logGuideInfo("onSpringAtRest,5s later,hidePhotoArrangeGuide:"
				+ (this.springListener.entering ? "enter" : "exit") + "--view visible:"
				+ (PhotoActivity.getArrangeGuideView(this.springListener.activity).getVisibility() == View.VISIBLE));
		this.springListener.activity.hideArrangeGuide();
	}
}
