/*
 * Runnable that passes the dropdown banner, its image view and the value 8 to the adapter's static
 * image-visibility helper, then passes null to the adapter's static dropdown-runnable setter.
 */
package unnamed;

import android.widget.ImageView;

import com.syteria.commoncode.module.videorecommend.widget.FeedVideoPasterDropdownAdvBanner;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class BannerDropdownHideTask
    implements Runnable
{

    public BannerDropdownHideTask(FeedVideoPasterDropdownAdvBanner feedvideopasterdropdownadvbanner1, ImageView imageview1)
    {
        banner = feedvideopasterdropdownadvbanner1;
        imageView = imageview1;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // A null banner skips only the visibility call; the setter below still receives null, so
        // that reset happens either way.
        if(banner != null)
            QzoneVideoRecommendListAdapter.setBannerImageVisibility(banner, imageView, 8);
        QzoneVideoRecommendListAdapter.setDropdownAdvRunnable(null);
    }

    final FeedVideoPasterDropdownAdvBanner banner;
    final ImageView imageView;
}
