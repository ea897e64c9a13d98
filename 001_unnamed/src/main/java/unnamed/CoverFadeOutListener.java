package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.mobileqq.qzoneplayer.video.CoverAutoVideo;

/**
 * Follows the fade-out of a cover video's tip: once faded the tip is removed from the layout.
 */
public class CoverFadeOutListener implements Animation.AnimationListener {
    final CoverAutoVideo video;

    public CoverFadeOutListener(CoverAutoVideo video) {
        this.video = video;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The tip stays while it fades.
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View tip = CoverAutoVideo.getTipView(video);
        if (tip != null) {
            tip.clearAnimation();
            tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The fade plays once.
    }
}
