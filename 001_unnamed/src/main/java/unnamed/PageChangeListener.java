/*
 * Page change listener for the photo event pager. When a page is selected, it reports exposure and
 * stores the new position in the adapter. When the scroll state changes, it records whether the
 * pager is moving, which AutoScrollTask reads to skip its rotation tick.
 */
package unnamed;

import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

import mqq.app.MobileQQ;

public class PageChangeListener implements CenterViewPager.OnPageChangeListener {
    final LocalPhotoEventGuideBanner banner;

    public PageChangeListener(LocalPhotoEventGuideBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With no adapter set, a page selection is ignored.
        if (LocalPhotoEventGuideBanner.getPagerAdapter(banner) != null) {
            LocalPhotoEventGuideBanner.getPagerAdapter(banner).reportExposure(position);
            LocalPhotoEventGuideBanner.getPagerAdapter(banner).setPosition(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any non-zero state counts as scrolling, and only state 0 clears the flag.
        if (state != 0) {
            LocalPhotoEventGuideBanner.getPagerAdapter(banner).setAutoScrolling(true);
        } else {
            LocalPhotoEventGuideBanner.getPagerAdapter(banner).setAutoScrolling(false);
        }
    }
}
