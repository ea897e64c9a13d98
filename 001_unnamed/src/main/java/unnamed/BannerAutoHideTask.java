/*
 * Delayed runnable from BannerAnimationListener that starts the banner's enterAnimation only while
 * the banner still reports isDisplayed; otherwise it does nothing.
 */
package unnamed;

class BannerAutoHideTask implements Runnable {
        final BannerAnimationListener animationListener;

        BannerAutoHideTask(BannerAnimationListener _animationListener) {
            this.animationListener = _animationListener;
        }

        @Override
        public void run() {
            if (this.animationListener.banner.isDisplayed()) {
                this.animationListener.banner.startAnimation(this.animationListener.banner.enterAnimation);
            }
        }

    }
