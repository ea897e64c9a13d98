package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * Fade-in of the full-screen feed video's corner tip: the tip shows as the fade starts, and when
 * the tip is meant to be expanded it expands once the fade ended.
 */
public class FadeInTipAnimationListener implements Animation.AnimationListener {

    final FeedAutoVideoFull video;

    final boolean expand;

    public FadeInTipAnimationListener(FeedAutoVideoFull video, boolean expand) {
        this.video = video;
        this.expand = expand;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (FeedAutoVideoFull.getTipLayout(this.video) != null) {
            FeedAutoVideoFull.getTipLayout(this.video).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.expand) {
            FeedAutoVideoFull.expandTipFor(this.video);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
