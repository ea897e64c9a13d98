package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;

/**
 * Follows the short "pressed" animation a recommended video's like icon plays when tapped: once
 * it ends the icon drops the animation, so it is drawn in place again and can animate next time.
 */
public class ClickAnimationListener implements Animation.AnimationListener {
    final QzoneVideoRecommendListAdapter adapter;
    final View view;

    public ClickAnimationListener(QzoneVideoRecommendListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The animation plays once.
    }
}
