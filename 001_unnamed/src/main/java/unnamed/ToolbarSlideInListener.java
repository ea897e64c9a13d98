package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.preview.QzonePictureViewer;

/**
 * The picture viewer's top bar sliding down into view: the bar shows from the start of the slide.
 */
public class ToolbarSlideInListener implements Animation.AnimationListener {
    final QzonePictureViewer viewer;

    public ToolbarSlideInListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        View topBar = QzonePictureViewer.getTopBar(viewer);
        if (topBar != null) {
            topBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View topBar = QzonePictureViewer.getTopBar(viewer);
        if (topBar != null) {
            topBar.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
