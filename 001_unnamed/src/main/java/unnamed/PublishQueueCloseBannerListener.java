package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

/**
 * Hides the network banner at the top of the publish queue screen when its close control is
 * tapped.
 */
public class PublishQueueCloseBannerListener implements View.OnClickListener
{
	final QZonePublishQueueAcitvity activity;

	public PublishQueueCloseBannerListener(QZonePublishQueueAcitvity activity)
	{
		this.activity = activity;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(View view)
	{
		// The banner also stops taking layout space instead of leaving a blank
		// gap.
		this.activity.netStateBanner.setVisibility(View.GONE);
	}
}
