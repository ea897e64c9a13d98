/*
 * Animation listener tied to a QZonePublishMoodActivity. It logs a fixed message through
 * PreciseLogCat_raven on start, repeat and end. On end it also clears the animation on the
 * activity's recent-photo layout, so that view no longer holds the finished animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class AnimationEndListener implements Animation.AnimationListener
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	public AnimationEndListener(QZonePublishMoodActivity activity)
	{
		this.activity = activity;
		// Dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			// The returned name is discarded, since only the class reference matters here, and it
			// is taken only while the static flag is set.
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5FaoFCr8kPD0MiWBVHJ+k5AuJvrgh+Xat+NgAOaN8a+aSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r0xGknK/Q6FDxf6Ud0LOUhkgEGUUU4mxZA=");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5FaoFCr8kPD0MiWBVHJ+k5AuJvrgh+Xat+NgAOaN8a+aSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r21P36LRUBsPQuOcuKgDTDlDIgVdE0dwsA=");
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5FaoFCr8kPD0MiWBVHJ+k5AuJvrgh+Xat+NgAOaN8a+aSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r0CQh+CVpyTIX3KB6vNom/qLsIarWCOlUc=");
		// The layout is fetched twice through the static accessor. The null check covers an
		// activity with no recent-photo layout, where setAnimation would otherwise throw.
		if (QZonePublishMoodActivity.getRecentPhotoLayout(this.activity) != null) {
			QZonePublishMoodActivity.getRecentPhotoLayout(this.activity).setAnimation(null);
		}
	}		
}
