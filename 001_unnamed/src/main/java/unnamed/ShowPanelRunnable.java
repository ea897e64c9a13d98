/*
 * Runnable that matches the visibility of the activity's egg red-dot view to its toolBarWebPicOpen
 * flag. The flag is read when run executes, not when the Runnable is built.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ShowPanelRunnable implements Runnable
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	public ShowPanelRunnable(QZonePublishMoodActivity activity) {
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
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwBY4joSk8GqdYM6SX1MUAlYQwRvHLmttR4EQRx2zIH0ETe9vRf0mJ7LsIarWCOlUc=");
		// The view becomes VISIBLE when the flag is true and GONE otherwise. The red-dot view is
		// fetched without a null check, so it must exist when this runs.
		if (activity.toolBarWebPicOpen)
			QZonePublishMoodActivity.getEggRedDotView(this.activity).setVisibility(View.VISIBLE);
		else
			QZonePublishMoodActivity.getEggRedDotView(this.activity).setVisibility(View.GONE);
	}		
};
