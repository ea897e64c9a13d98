/*
 * Shows a guide layout, inflated from a view stub, that carries no bound data. inflateView must
 * run first: it hides the layout and sets inflated, after which onVisibilityChanged shows or hides
 * it and isBannerShown reads its visibility.
 */
package com.syteria.component.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.syteria.feed.business.model.BannerStruct;

import unnamed.GuideClickListener;

public class CoverGuideBanner extends Banner {

    public RelativeLayout guideLayout;

    public CoverGuideBanner(Context context) {
        super(context);
    }

    public CoverGuideBanner(Activity context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Skips calls made before a successful inflate, when guideLayout is still null; only
        // showing clears pendingShow.
        if (inflated) {
            guideLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                pendingShow = false;
            }
        }
    }

    @Override
    public void onStop() {
        // nothing to do.
    }

    @Override
    public void inflateView(ViewStub guideViewStub) {
        if (guideViewStub != null) {
            // A null stub or a null inflate result leaves inflated false, so the other methods
            // leave the banner untouched.
            guideLayout = (RelativeLayout) guideViewStub.inflate();
            if (guideLayout != null) {
                // Clicks anywhere on the layout go to a GuideClickListener that holds this banner.
                guideLayout.setOnClickListener(new GuideClickListener(this));
                guideLayout.setVisibility(View.GONE);
                inflated = true;
            }
        }
    }

    @Override
    public boolean isBannerShown() {
        // Tests guideLayout rather than inflated, so it answers false before inflation.
        return guideLayout != null && guideLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void bindData(BannerStruct bannerStruct) {
        // nothing to do.
    }

    @Override
    public int getBannerType() {
        return 4;
    }

    /** The banner has no place of its own among the banners: 0, as the banners without one (FootBanner, CoverBubbleBanner) report. */
    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getShowDelay() {
        return 400;
    }
}
