package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.component.banner.VisitNofityBanner;

/**
 * The animation that takes the recent-visitor banner off screen: once it has played, the banner
 * is hidden and its host is told.
 */
public class VisitNofityBannerInAnimationListener implements Animation.AnimationListener {
    final VisitNofityBanner banner;

    public VisitNofityBannerInAnimationListener(VisitNofityBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View rootView = VisitNofityBanner.getRootView(banner);
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        banner.hide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
