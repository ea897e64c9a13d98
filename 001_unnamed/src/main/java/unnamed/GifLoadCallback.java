/*
 * Display gate for an AsynAutoGifImageView tied to a QZonePublishMoodActivity. canDisplay logs a
 * fixed message through PreciseLogCat_raven and then always returns true, so this callback never
 * holds the view back.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.AsynAutoGifImageView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class GifLoadCallback implements AsynAutoGifImageView.AsynAutoGifImageViewCallback
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	public GifLoadCallback(QZonePublishMoodActivity activity)
	{
		this.activity = activity;
		// Dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public boolean canDisplay() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxsO7gnNJ1NcviFPmpbLwE5/we3m3Mu4hQjGNJN97mNl3dhQXVwkRXo1zR3c2YFkYKfllBMc7EIuftxqh+Caqlb+LrPIYARnsUFGcx0PM5FTcT5FemPOgfWXYudBkE1nU4uwhqtYI6VRw==");
		// The result is unconditional and no activity state is read, so the stored activity plays
		// no part here.
		return true;
	}
};
