/*
 * When run, shows the photo-arrange guide anchored to the given view. It goes ahead only if the
 * activity has a non-empty photo adapter and the adapter class says the guide may be shown.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;

import mqq.app.MobileQQ;

public class ArrangeGuideRunnable implements Runnable
{

	final PhotoActivity activity;
	final View view;

	public ArrangeGuideRunnable(PhotoActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		PhotoActivity.logGuideInfo("showPhotoArrangeEnterGuide-->enter running");
		boolean canShowGuide = DynamicPhotoAdapter.canShowGuide();
		if((this.activity.photoAdapter != null) && (!this.activity.photoAdapter.isEmpty()) && (canShowGuide))
		{
			// The guide is marked only on the branch that actually shows it. A null or empty
			// adapter leaves the mark unset for a later run.
			DynamicPhotoAdapter.markGuideShown();
			PhotoActivity.showArrangeGuide(this.activity, this.view, true);
		}
	}
}
