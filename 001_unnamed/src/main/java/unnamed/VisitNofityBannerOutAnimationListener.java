package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.component.banner.VisitNofityBanner;

/**
 * The animation that brings the recent-visitor banner on screen: once it has played, the banner
 * takes taps and its visitor count starts again from the first visitor.
 */
public class VisitNofityBannerOutAnimationListener implements Animation.AnimationListener {
    final VisitNofityBanner banner;

    public VisitNofityBannerOutAnimationListener(VisitNofityBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        VisitNofityBanner.setVisitIndex(banner, 1);
        View contentView = VisitNofityBanner.getContentView(banner);
        if (contentView != null) {
            contentView.setOnClickListener(VisitNofityBanner.getClickListener(banner));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
