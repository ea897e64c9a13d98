/*
 * Listener for a push banner's animation: when it starts, it schedules BannerAutoHideTask after
 * the given delay and notifies the banner through onShown; repeat and end do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.component.banner.BasePushBanner;

public class BannerAnimationListener implements Animation.AnimationListener {
        final BasePushBanner banner;
        final long delay;

        public BannerAnimationListener(BasePushBanner _banner, long _delay) {
            this.banner = _banner;
            this.delay = _delay;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The delay counts from the start of the animation, not its end, e.g. 3000 runs the
            // task three seconds after the animation begins.
            this.banner.getHandler().postDelayed(new BannerAutoHideTask(this), this.delay);
            this.banner.onShown();
       
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // just avoid warning, do nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // just avoid warning, do nothing
        }

    }
