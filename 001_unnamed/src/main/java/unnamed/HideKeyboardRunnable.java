/*
 * Runnable that hides the soft keyboard of a QZonePublishMoodActivity unless it was built with
 * keepInput set.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HideKeyboardRunnable implements Runnable
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	// Instance properties
	final boolean keepInput;
	
	public HideKeyboardRunnable(QZonePublishMoodActivity activity, boolean keepInput)
	{
		this.activity = activity;
		this.keepInput = keepInput;
		// Dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run()
	{
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwmsPB6Y8OUpahKuEaJaXo57kspI/FT0/s3ry3H9lNZbmoilKDXOPy8nivA/P4xVL0=");
		// All three conditions must hold. An input method manager must exist, keepInput must be
		// false, and the photo container must exist, because its window token names the window
		// whose keyboard is hidden. A flags value of 0 requests no extra hide options.
		if (QZonePublishMoodActivity.getInputMethodManager(this.activity) != null && !keepInput && QZonePublishMoodActivity.getPhotoContainer(activity) != null) {
			QZonePublishMoodActivity.getInputMethodManagerAlt(this.activity).hideSoftInputFromWindow(QZonePublishMoodActivity.getPhotoContainer(activity).getWindowToken(), 0);
		}
	}		
};
