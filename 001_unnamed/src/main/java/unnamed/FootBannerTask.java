/*
 * Shows a footer banner on a BaseActivity when the activity accepts the banner's ad type. The
 * FootBanner is built on first use from the foot_banner_stub ViewStub and stored in
 * activity.footBanner, so later runs reuse it. A banner is shown only if none is showing yet.
 */
package unnamed;

import android.view.ViewStub;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.component.banner.FootBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import com.syteria.R;

public class FootBannerTask implements Runnable
{

    final BannerStruct banner;
    final BaseActivity activity;

    public FootBannerTask(BaseActivity activity, BannerStruct banner)
    {
        this.activity = activity;
        this.banner = banner;
        // 接入底banner
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqeg0x95DFIXrFs6f+22ZIdTCE8RdWxjUR9GXTKciwC3WDd5Mg+PacIw==");
        // banner and its adBannerData must be non-null, because eAdType is read with no check.
        if (activity.shouldShowBanner(banner.adBannerData.eAdType))
        {
            // A ViewStub can be inflated only once, so the banner is built and stored a single
            // time per activity, and later runs skip the stub.
            if (activity.footBanner == null)
            {
                activity.footBanner = new FootBanner(activity);
                ViewStub footBannerStub = (ViewStub) activity.findViewById(R.id.foot_banner_stub);
                activity.footBanner.initView(footBannerStub);

            }
            // If a banner is already showing it stays, so a second task does not replace it.
            if (activity.footBanner != null && !activity.footBanner.isBannerShowing())
            {
                activity.footBanner.showBanner(banner);
            }
        }
    }
}
