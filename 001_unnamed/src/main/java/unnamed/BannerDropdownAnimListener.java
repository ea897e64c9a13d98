/*
 * Animation listener that shows one dropdown advert banner when the animation it is attached to
 * ends. The start and repeat callbacks do nothing, so the banner's visibility is untouched while
 * the animation runs. The banner reference is fixed at construction and kept for as long as the
 * listener lives.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.commoncode.module.videorecommend.widget.FeedVideoPasterDropdownAdvBanner;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import android.view.View;

public final class BannerDropdownAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    public BannerDropdownAnimListener(FeedVideoPasterDropdownAdvBanner feedvideopasterdropdownadvbanner1)
    {
        // Must be non-null: onAnimationEnd calls setVisibility on it without a check.
        banner = feedvideopasterdropdownadvbanner1;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Setting it at the end avoids showing the banner before it
        // animates in.
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    final FeedVideoPasterDropdownAdvBanner banner;
}
