/*
 * Runnable whose only work after logging a fixed message is to stop the activity's egg GIFs. It
 * refreshes nothing else.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class RefreshMoodRunnable implements Runnable
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	public RefreshMoodRunnable(QZonePublishMoodActivity activity) {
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
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5BzRFY+DlEdBUTl5QLeL9U7S9AplM2n02g==");
		// This delegates entirely to the static stopEggGifs, so posting the Runnable defers that
		// call to whichever thread or queue runs it.
		QZonePublishMoodActivity.stopEggGifs(this.activity);
	}		
};
