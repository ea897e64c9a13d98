package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.preview.QzonePictureViewer;

/**
 * Follows the picture viewer's detail panel sliding up into sight: the panel is shown as the slide
 * starts and rests in place when it ends.
 */
public class BottomSlideOutListener implements Animation.AnimationListener {
    final QzonePictureViewer viewer;

    public BottomSlideOutListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        View panel = QzonePictureViewer.getDetailPanel(viewer);
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View panel = QzonePictureViewer.getDetailPanel(viewer);
        if (panel != null) {
            panel.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The slide plays once.
    }
}
