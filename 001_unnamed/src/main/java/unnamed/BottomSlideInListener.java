package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.preview.QzonePictureViewer;

/**
 * Follows the picture viewer's detail panel sliding down out of sight: once the slide ends the
 * panel is hidden.
 */
public class BottomSlideInListener implements Animation.AnimationListener {
    final QzonePictureViewer viewer;

    public BottomSlideInListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The panel stays visible while it slides away.
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View panel = QzonePictureViewer.getDetailPanel(viewer);
        if (panel != null) {
            panel.clearAnimation();
            panel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The slide plays once.
    }
}
