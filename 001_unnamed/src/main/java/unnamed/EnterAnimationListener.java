package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.component.banner.BasePushBanner;

/**
 * The banner's leaving animation: once it ended the banner is hidden and told it was dismissed.
 */
public class EnterAnimationListener implements Animation.AnimationListener {

    final BasePushBanner banner;

    public EnterAnimationListener(BasePushBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.banner.setVisibility(View.GONE);
        this.banner.onDismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
