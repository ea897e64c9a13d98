/*
 * Runnable that hides the activity's video tips view. When that view was not already gone, it also
 * resets the related tips info.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HidePanelRunnable implements Runnable
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	public HidePanelRunnable(QZonePublishMoodActivity activity) {
		this.activity = activity;
		// Dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5BzRFY+DlEdBG61TSMDzS0iseMl/g0/m+4N3kyD49pwj");
		// Only a VISIBLE or INVISIBLE view is acted on, so a repeated run does nothing and does
		// not call resetFields again. videoTipsView is dereferenced without a check, so it must be
		// non-null.
		if (activity.videoTipsView.getVisibility() != View.GONE) {
			activity.videoTipsView.setVisibility(View.GONE);
			if (QZonePublishMoodActivity.getVideoTipsInfo(this.activity) != null)
				QZonePublishMoodActivity.getVideoTipsInfo(this.activity).resetFields();
		}
	}	
};
