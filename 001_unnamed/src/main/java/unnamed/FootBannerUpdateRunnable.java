/*
 * When run, shows a foot banner for the given data if the activity supports its ad type. On first
 * use it creates the activity's shared FootBanner and inflates it into a view stub, then binds the
 * data.
 */
package unnamed;

import android.view.ViewStub;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.component.banner.FootBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;

import mqq.app.MobileQQ;

public class FootBannerUpdateRunnable implements Runnable
{

	final BaseActivity activity;
	final BannerStruct bannerStruct;

	public FootBannerUpdateRunnable(BaseActivity activity, BannerStruct bannerStruct)
	{
		this.activity = activity;
		this.bannerStruct = bannerStruct;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		if(this.activity.isSupportedAdType(this.bannerStruct.adBannerData.eAdType))
		{
			if(this.activity.footBanner == null)
			{
				this.activity.footBanner = new FootBanner(this.activity);
				ViewStub stub = (ViewStub)this.activity.findViewById(2131369720);
				this.activity.footBanner.inflateView(stub);
			}

			// While a banner is already displayed, the new data is dropped rather than replacing
			// the shown one.
			if((this.activity.footBanner != null) && (!this.activity.footBanner.isDisplayed()))
			{
				this.activity.footBanner.bindData(this.bannerStruct);
			}
		}
	}
}
