/*
 * Runnable for the bottom advert banner: it passes the banner and the value 8 to the adapter's
 * static view-visibility helper, then passes null to the adapter's bottom-runnable setter.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.FeedVideoPasterBottomAdvBanner;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class BottomBannerHideTask
    implements Runnable
{

    public BottomBannerHideTask(FeedVideoPasterBottomAdvBanner feedvideopasterbottomadvbanner1)
    {
        banner = feedvideopasterbottomadvbanner1;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // With a null banner only the setter call runs, so the reset happens whether or not a
        // banner exists.
        if(banner != null)
            QzoneVideoRecommendListAdapter.setViewVisibility(banner, 8);
        QzoneVideoRecommendListAdapter.setBottomAdvRunnable(null);
    }

    final FeedVideoPasterBottomAdvBanner banner;
}
