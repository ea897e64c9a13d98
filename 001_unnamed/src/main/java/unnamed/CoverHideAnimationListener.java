package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.mobileqq.qzoneplayer.video.CoverAutoVideo;

/**
 * Follows the fade-out of a cover video's controls: once faded they are made invisible (keeping
 * their space) and lose the animation, so the next show starts from full opacity.
 */
public class CoverHideAnimationListener implements Animation.AnimationListener {
    final CoverAutoVideo video;

    public CoverHideAnimationListener(CoverAutoVideo video) {
        this.video = video;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The controls stay visible while they fade.
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View container = CoverAutoVideo.getOperationContainer(video);
        if (container != null) {
            container.clearAnimation();
            container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The fade plays once.
    }
}
