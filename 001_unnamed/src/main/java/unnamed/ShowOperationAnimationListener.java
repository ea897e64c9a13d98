package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * The fade-in of the full video's operation panel: the panel is shown as the fade starts and
 * stays shown when it ends.
 */
public class ShowOperationAnimationListener implements Animation.AnimationListener {
    final FeedAutoVideoFull video;

    public ShowOperationAnimationListener(FeedAutoVideoFull video) {
        this.video = video;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        showPanel();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        showPanel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void showPanel() {
        View panel = FeedAutoVideoFull.getOperationContainer(this.video);
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
    }
}
